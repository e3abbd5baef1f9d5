/*
 * Status-wrapped result of the company QR lookup: Code and Message as strings, plus the company's
 * Payload. If a reply sends an array under "Payload", Gson throws JsonSyntaxException instead of
 * binding it.
 */
package com.oblalia.fastpayaf.network.model.CompanyDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload is a single object here, not an array.
 */
public class CompanyQRdetail {

    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
