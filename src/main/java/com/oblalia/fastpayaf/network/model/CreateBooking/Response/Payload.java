/*
 * Wraps the "airBookingList" object in a result's payload; callers reach the reservation and
 * tickets through getAirBookingList, which returns null when the key is missing.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {
    @Expose
    @SerializedName("airBookingList")
    private AirBookingList airBookingList;

    public AirBookingList getAirBookingList() {
        return airBookingList;
    }

    public void setAirBookingList(AirBookingList airBookingList) {
        this.airBookingList = airBookingList;
    }
}
