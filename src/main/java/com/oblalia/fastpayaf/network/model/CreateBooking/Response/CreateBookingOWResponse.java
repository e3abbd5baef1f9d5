package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import java.util.List;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Top-level wrapper holding a list of CreateBookingOW entries. The list starts null, so check it
 * before reading its first element.
 */
public class CreateBookingOWResponse {
    @a
    @c("CreateBooking_OW")
    private List<CreateBookingOW> createBookingOW = null;

    public List<CreateBookingOW> getCreateBookingOW() {
        return createBookingOW;
    }

    public void setCreateBookingOW(List<CreateBookingOW> createBookingOW) {
        this.createBookingOW = createBookingOW;
    }
}
