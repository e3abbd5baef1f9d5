/*
 * One status-wrapped entry of the airport matrix reply: Code and Message arrive as strings beside
 * the Payload array. Payload here is this package's class, the one holding airPortMatrixInfo.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAirportMatrix {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null when the key is absent, so a caller checking Code still guards this list before
     * indexing it.
     */
    @SerializedName("Payload")
    @Expose
    private List<Payload> payload = null;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

}
