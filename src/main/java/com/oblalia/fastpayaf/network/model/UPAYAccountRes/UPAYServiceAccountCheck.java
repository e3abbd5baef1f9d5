/*
 * Holds one account-check entry: code, message and status strings plus the payload entries as
 * UPAYAccountRes Payload objects, filled by Gson from the capitalized JSON keys.
 */
package com.oblalia.fastpayaf.network.model.UPAYAccountRes;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UPAYServiceAccountCheck {
    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Message")
    private String message;

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList here and setPayload
     * accepts only an ArrayList or a subclass. Payload resolves to the same-package class, not the
     * RechargePlans one.
     */
    @Expose
    @SerializedName("Payload")
    private ArrayList<Payload> payload;

    @Expose
    @SerializedName("Status")
    private String status;

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ArrayList<Payload> getPayload() {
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

    public final void setPayload(ArrayList<Payload> payload) {
        this.payload = payload;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
