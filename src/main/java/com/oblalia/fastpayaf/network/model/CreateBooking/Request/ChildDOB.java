/*
 * Wraps one string under the JSON key "dob" rather than "value".
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildDOB implements Serializable {

    /**
     * Kept as text; no date parsing or check happens here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

}
