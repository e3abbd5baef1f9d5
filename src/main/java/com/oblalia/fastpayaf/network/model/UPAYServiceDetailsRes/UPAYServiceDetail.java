/*
 * Carries one result block of the service-details response: a code, message and status as strings
 * plus the list of Payload service entries, all filled by Gson from capitalised keys. Nothing here
 * interprets Code or Status; callers decide success from them.
 */
package com.oblalia.fastpayaf.network.model.UPAYServiceDetailsRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPAYServiceDetail {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Null when the response omits Payload, because Gson leaves the initializer's value in place.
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
