package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Wraps a single AirBookingList, which stays null until it is set.
 */
public class Payload {
    @a
    @c("airBookingList")
    private AirBookingList airBookingList;

    public AirBookingList getAirBookingList() {
        return airBookingList;
    }

    public void setAirBookingList(AirBookingList airBookingList) {
        this.airBookingList = airBookingList;
    }
}
