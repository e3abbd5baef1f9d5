/*
 * Wraps one code field of type Code_, read from the JSON key code.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency_________ implements Serializable{

    /**
     * Code_ declares no fields, so this holds either null or an empty object.
     */
    @Expose
    @SerializedName("code")
    private Code_ code;

    public Code_ getCode() {
        return code;
    }

    public void setCode(Code_ code) {
        this.code = code;
    }
}
