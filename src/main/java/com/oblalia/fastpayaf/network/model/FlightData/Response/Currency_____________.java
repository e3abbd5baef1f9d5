/*
 * Wraps one code field of type Code___, read from the JSON key code.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency_____________ implements Serializable{

    /**
     * Code___ declares no fields, so this holds either null or an empty object.
     */
    @Expose
    @SerializedName("code")
    private Code___ code;

    public Code___ getCode() {return code;}

    public void setCode(Code___ code) {this.code = code;}
}
