/*
 * Holds one amount that Gson reads from JSON: a nested currency object plus the value as text.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalAmount__ implements Serializable {

    /**
     * Java serialization writes this nested object along with the amount, so its type must be
     * Serializable whenever the field is set.
     */
    @SerializedName("currency")
    @Expose
    private Currency_______ currency;
    /**
     * Kept as a String, so any arithmetic needs parsing first, for example turning "125.50" into a
     * decimal.
     */
    @SerializedName("value")
    @Expose
    private String value;

    public Currency_______ getCurrency() {
        return currency;
    }

    public void setCurrency(Currency_______ currency) {
        this.currency = currency;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
