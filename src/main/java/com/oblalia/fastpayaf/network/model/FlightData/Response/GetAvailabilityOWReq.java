/*
 * Holds one entry of the availability response: Code, Message and Status strings plus a list of
 * Payload objects. Its JSON keys are capitalised, unlike the lower-case keys of the nested types.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAvailabilityOWReq implements Serializable
{

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The explicit null is the same as the default. When the response has no Payload key the
     * getter returns null, not an empty list, so callers check before iterating.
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

    public String getStatus() {
        return status;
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

    public void setStatus(String status) {
        this.status = status;
    }

}
