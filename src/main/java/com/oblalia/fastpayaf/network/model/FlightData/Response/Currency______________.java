/*
 * Wraps one code field of type Code____, read from the JSON key code.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency______________ implements Serializable{

    /**
     * Code____ declares no fields, so this holds either null or an empty object.
     */
    @Expose
    @SerializedName("code")
    private Code____ code;

    public Code____ getCode() {return code;}

    public void setCode(Code____ code) {this.code = code;}
}
