/*
 * One tax amount: a currency of type Currency______ and the value as a string, which a caller must
 * parse before any arithmetic, since "7.5" + "2.5" as strings gives "7.52.5", not 10.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxAmount implements Serializable
{

    @SerializedName("currency")
    @Expose
    private Currency______ currency;
    @SerializedName("value")
    @Expose
    private String value;

    public Currency______ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency______ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
