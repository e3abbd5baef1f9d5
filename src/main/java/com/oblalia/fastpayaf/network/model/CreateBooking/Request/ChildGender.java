/*
 * Holds one string under the JSON key "gender", unlike the "value" key most wrappers here use.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildGender implements Serializable {

    /**
     * Any text is stored; nothing limits it to a fixed set of values.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

}
