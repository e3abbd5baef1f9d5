/*
 * Pairs the reservation record and the ticket information of one booking in the create-booking
 * response; Gson fills them from the "airReservation" and "ticketInfo" keys and leaves either one
 * null if its key is absent.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirBookingList {
    @Expose
    @SerializedName("airReservation")
    private AirReservation airReservation;
    @Expose
    @SerializedName("ticketInfo")
    private TicketInfo ticketInfo;

    public AirReservation getAirReservation() {
        return airReservation;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public void setAirReservation(AirReservation airReservation) {
        this.airReservation = airReservation;
    }

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }
}
