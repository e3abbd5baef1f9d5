/*
 * Amount record mapped by Gson that adds an accounting sign to the currency and text value. Gson
 * fills all three fields from JSON keys of the same spelling, and nothing here combines them.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalAmount___ implements Serializable {

    /**
     * The sign is stored as sent and is never applied to the value by this class, so a caller must
     * apply it when adding up amounts.
     */
    @SerializedName("accountingSign")
    @Expose
    private String accountingSign;
    @SerializedName("currency")
    @Expose
    private Currency__________ currency;
    @SerializedName("value")
    @Expose
    private String value;

    public String getAccountingSign() {
        return accountingSign;
    }

    public void setAccountingSign(String accountingSign) {
        this.accountingSign = accountingSign;
    }

    public Currency__________ getCurrency() {
        return currency;
    }

    public void setCurrency(Currency__________ currency) {
        this.currency = currency;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
