/*
 * Maps one result block with Code, Message, Status and a Payload list, mirroring the
 * service-details block in layout. Payload here resolves to the class of that name in this
 * package, since no other Payload is imported, so its fields need not match the service-details
 * Payload.
 */
package com.oblalia.fastpayaf.network.model.USDAccToAcc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class USDaccountBR {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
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
