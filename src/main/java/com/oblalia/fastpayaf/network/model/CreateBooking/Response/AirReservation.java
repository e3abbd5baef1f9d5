package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Both times are kept as raw strings. No date parsing or time-zone handling happens here, so parse
 * them before comparing.
 */
public class AirReservation {
    @a
    @c("dateCreated")
    private String dateCreated;
    @a
    @c("ticketTimeLimit")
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
