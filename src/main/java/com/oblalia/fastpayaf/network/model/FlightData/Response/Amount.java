/*
 * Pairs a currency object with an amount value, bound to the JSON keys currency and value.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amount implements Serializable {

    @Expose
    @SerializedName("currency")
    private Currency__ currency;
    /**
     * Kept as text, so callers must parse it before doing arithmetic, and nothing here checks its
     * format.
     */
    @Expose
    @SerializedName("value")
    private String value;

    public Currency__ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency__ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
