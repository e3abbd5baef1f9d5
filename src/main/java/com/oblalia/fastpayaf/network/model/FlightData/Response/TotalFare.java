/*
 * Wraps one nested amount object under the JSON key "amount". If that key is missing, Gson leaves
 * the field null and getAmount returns null.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalFare implements Serializable {

    @SerializedName("amount")
    @Expose
    private Amount_ amount;

    public Amount_ getAmount() {
        return amount;
    }

    public void setAmount(Amount_ amount) {
        this.amount = amount;
    }

}
