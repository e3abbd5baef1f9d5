/*
 * An amount made of a Currency___ object and a value string, used as the total in Fees; callers
 * parse value themselves, so "40" becomes 40 only after parsing.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalAmount implements Serializable
{

    @SerializedName("currency")
    @Expose
    private Currency___ currency;
    @SerializedName("value")
    @Expose
    private String value;

    public Currency___ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency___ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
