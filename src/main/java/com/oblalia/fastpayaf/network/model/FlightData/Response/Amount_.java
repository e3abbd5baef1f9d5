/*
 * Holds a signed money amount: an accounting sign, a currency object and a value, each bound to
 * the JSON key of the same name.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amount_ implements Serializable{
    /**
     * The sign is stored apart from value and is never applied to it here, so code that adds
     * amounts must combine the sign with value itself.
     */
    @Expose
    @SerializedName("accountingSign")
    private String accountingSign;
    @Expose
    @SerializedName("currency")
    private Currency________ currency;
    @Expose
    @SerializedName("value")
    private String value;

    public String getAccountingSign() {
        return accountingSign;
    }
    public Currency________ getCurrency() {
        return currency;
    }
    public String getValue() {
        return value;
    }

    public void setAccountingSign(String accountingSign) {
        this.accountingSign = accountingSign;
    }
    public void setCurrency(Currency________ currency) {
        this.currency = currency;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
