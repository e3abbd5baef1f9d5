/*
 * Wraps one code field of type Code__, read from the JSON key code.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency____________ implements Serializable{

    /**
     * Code__ declares no fields, so this holds either null or an empty object.
     */
    @Expose
    @SerializedName("code")
    private Code__ code;

    public Code__ getCode() {return code;}

    public void setCode(Code__ code) {this.code = code;}
}
