/*
 * One status block of the response: Gson fills the code, message and status text and a list of
 * Payload items from capitalised JSON keys. The class and its accessors are final, and unlike the
 * flight models it is not Serializable.
 */
package com.oblalia.fastpayaf.network.model.GetTVPlanRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetTVPlan {

    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Gson matches keys by exact case, so a lower-case "payload" key would leave this list null.
     */
    @Expose
    @SerializedName("Payload")
    private List<Payload> payload;
    @Expose
    @SerializedName("Status")
    private String status;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<Payload> getPayload() {
        return this.payload;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
