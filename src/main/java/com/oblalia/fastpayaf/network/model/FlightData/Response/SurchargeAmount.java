/*
 * One surcharge amount, made of a currency object of type Currency____ and a value kept as text. A
 * value such as "15.00" must be parsed, for example with BigDecimal, before it is added to other
 * amounts.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurchargeAmount implements Serializable
{

    @SerializedName("currency")
    @Expose
    private Currency____ currency;
    @SerializedName("value")
    @Expose
    private String value;

    public Currency____ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency____ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
