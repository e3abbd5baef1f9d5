/*
 * Holds one entry of a recharge-plan response: code, message and status strings plus a list of
 * RechargePlans Payload objects. Gson fills these from the JSON keys named in each annotation, and
 * the accessors only read and write the fields.
 */
package com.oblalia.fastpayaf.network.model.RechargePlans;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InternationalNumberDetail {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Starts as null, so a response without a Payload key leaves the getter returning null rather
     * than an empty list.
     */
    @SerializedName("Payload")
    @Expose
    private List<Payload> payload = null;
    @SerializedName("Status")
    @Expose
    private String status;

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
