/*
 * Response model holding one string under the JSON key "code", which Gson fills when reading
 * flight data.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Airline implements Serializable {

    /**
     * A missing "code" key leaves this null, so readers must check it.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
