/*
 * Top level of the create-booking response: Gson maps the "CreateBooking_OW" array onto a list of
 * result entries, and the list stays null if the key is absent.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBookingOWResponse {
    @Expose
    @SerializedName("CreateBooking_OW")
    private List<CreateBookingOW> createBookingOW = null;

    public List<CreateBookingOW> getCreateBookingOW() {
        return createBookingOW;
    }

    public void setCreateBookingOW(List<CreateBookingOW> createBookingOW) {
        this.createBookingOW = createBookingOW;
    }
}
