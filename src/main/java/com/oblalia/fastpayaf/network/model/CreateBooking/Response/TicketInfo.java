/*
 * Holds the "ticketItemList" array of a booking's ticket information as a list of ticket items;
 * the list is null, not empty, when the response omits the key.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketInfo {
    @Expose
    @SerializedName("ticketItemList")
    private List<TicketItemList> ticketItemList = null;

    public List<TicketItemList> getTicketItemList() {
        return ticketItemList;
    }

    public void setTicketItemList(List<TicketItemList> ticketItemList) {
        this.ticketItemList = ticketItemList;
    }
}
