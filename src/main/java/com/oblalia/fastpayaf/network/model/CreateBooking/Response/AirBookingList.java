package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * One booking entry, made of reservation timing and ticket information. Either part stays null if
 * it is never set, so check it before dereferencing.
 */
public class AirBookingList {
    @a
    @c("airReservation")
    private AirReservation airReservation;
    @a
    @c("ticketInfo")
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
