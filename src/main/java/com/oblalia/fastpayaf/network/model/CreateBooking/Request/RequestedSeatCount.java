/*
 * Wraps one string under the key "seat", so the count is sent as text.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestedSeatCount implements Serializable {

    /**
     * No integer parsing happens here; non-numeric text passes through unchanged.
     */
    @SerializedName("seat")
    @Expose
    private String seat;

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

}
