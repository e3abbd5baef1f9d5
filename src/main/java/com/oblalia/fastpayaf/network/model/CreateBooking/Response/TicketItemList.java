package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * One instance is a single element of TicketInfo's list, holding a booking reference and a
 * ConjunctiveTicketList. Both stay null until they are set.
 */
public class TicketItemList {
    @a
    @c("bookingReferenceID")
    private BookingReferenceID bookingReferenceID;
    @a
    @c("conjunctiveTicketList")
    private ConjunctiveTicketList conjunctiveTicketList;

    public BookingReferenceID getBookingReferenceID() {
        return bookingReferenceID;
    }

    public ConjunctiveTicketList getConjunctiveTicketList() {
        return conjunctiveTicketList;
    }

    public void setBookingReferenceID(BookingReferenceID bookingReferenceID) {
        this.bookingReferenceID = bookingReferenceID;
    }

    public void setConjunctiveTicketList(ConjunctiveTicketList conjunctiveTicketList) {
        this.conjunctiveTicketList = conjunctiveTicketList;
    }
}
