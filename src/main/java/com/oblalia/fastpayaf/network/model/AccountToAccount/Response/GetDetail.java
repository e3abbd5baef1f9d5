/*
 * One entry of the getDetailsATA array. Gson fills payload with this package's transfer rows, and
 * the field stays null when "Payload" is missing.
 */
package com.oblalia.fastpayaf.network.model.AccountToAccount.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDetail {

    @SerializedName("Payload")
    @Expose
    private List<Payload> payload = null;

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

}
