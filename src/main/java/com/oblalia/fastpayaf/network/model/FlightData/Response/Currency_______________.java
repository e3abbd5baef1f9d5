/*
 * Wraps one code field of type Code_____, read from the JSON key code.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency_______________ implements Serializable{

    /**
     * Code_____ declares no fields, so this holds either null or an empty object.
     */
    @Expose
    @SerializedName("code")
    private Code_____ code;

    public Code_____ getCode() {return code;}

    public void setCode(Code_____ code) {this.code = code;}

}
