/*
 * One result block for the agent detail call: Gson fills the code, message and status text and a
 * list of Payload records from capitalised keys. The list starts as null, the same as Java's
 * default, so an absent "Payload" key gives null rather than an empty list.
 */
package com.oblalia.fastpayaf.network.model.KamAgent;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDetailsKamATum {

    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("Payload")
    private List<Payload> payload = null;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
