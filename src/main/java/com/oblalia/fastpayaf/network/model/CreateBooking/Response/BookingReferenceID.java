package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Holds two separate identifiers, ID and referenceID, as raw strings. Either may be null.
 */
public class BookingReferenceID {
    @a
    @c("ID")
    private String iD;
    @a
    @c("referenceID")
    private String referenceID;

    public String getID() {
        return iD;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }
}
