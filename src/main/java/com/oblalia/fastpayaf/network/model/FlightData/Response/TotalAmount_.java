/*
 * Same shape as TotalAmount but with Currency_____ as its currency type, used for the surcharge
 * total in Surcharges; a TotalAmount_ cannot be passed where a TotalAmount is expected.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalAmount_ implements Serializable
{

    @SerializedName("currency")
    @Expose
    private Currency_____ currency;
    @SerializedName("value")
    @Expose
    private String value;

    public Currency_____ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency_____ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
