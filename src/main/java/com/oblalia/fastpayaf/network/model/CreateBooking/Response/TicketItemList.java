/*
 * Despite its name, one instance is a single ticket item, an element of the list in TicketInfo,
 * holding its booking reference identifiers and its conjunctive ticket list object. Gson fills
 * both from their keys and leaves either one null when it is absent, so the path from
 * CreateBookingOWResponse down to a reference ID passes through several levels, each of which may
 * be null.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketItemList {
    @Expose
    @SerializedName("bookingReferenceID")
    private BookingReferenceID bookingReferenceID;
    @Expose
    @SerializedName("conjunctiveTicketList")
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
