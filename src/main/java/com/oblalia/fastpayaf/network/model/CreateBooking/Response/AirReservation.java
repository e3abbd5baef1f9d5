/*
 * Carries the reservation's creation date and ticketing time limit as raw strings from the
 * response; no date parsing happens here, so callers must parse them, and either one is null when
 * the server omits it.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirReservation {
    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;
    @Expose
    @SerializedName("ticketTimeLimit")
    private String ticketTimeLimit;

    public String getDateCreated() {
        return dateCreated;
    }

    public String getTicketTimeLimit() {
        return ticketTimeLimit;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setTicketTimeLimit(String ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }
}
