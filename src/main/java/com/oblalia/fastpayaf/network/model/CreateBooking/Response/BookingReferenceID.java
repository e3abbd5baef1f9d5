/*
 * Holds the two identifiers the response gives for a ticket item, read from the keys "ID" and
 * "referenceID"; key case matters, since Gson matches the @SerializedName value exactly.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingReferenceID {
    @Expose
    @SerializedName("ID")
    private String iD;
    @Expose
    @SerializedName("referenceID")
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
