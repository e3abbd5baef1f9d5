/*
 * Models one result entry of the create-booking call: Code, Status and Message as strings, plus a
 * Payload list that carries the booking details. Gson fills it from the capitalised JSON keys, and
 * any key missing from the response leaves its field null, the payload list included.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBookingOW {
    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Message")
    private String message;
    @Expose
    @SerializedName("Payload")
    private List<Payload> payload = null;
    @Expose
    @SerializedName("Status")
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
