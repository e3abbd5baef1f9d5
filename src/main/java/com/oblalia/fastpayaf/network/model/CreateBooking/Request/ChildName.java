/*
 * Wraps one string under the JSON key "name" rather than "value".
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildName implements Serializable {

    /**
     * Null until set, and default Gson omits a null field on output.
     */
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
