/*
 * Wraps one string under the JSON key "value" for Gson.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyDuration implements Serializable {

    /**
     * Raw text with no duration parsing, so the caller chooses and must keep the format.
     */
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
