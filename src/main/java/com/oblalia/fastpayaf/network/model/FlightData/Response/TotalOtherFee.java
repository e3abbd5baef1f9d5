/*
 * Has the same two-string shape as the other totals: Gson fills accountingSign and value from keys
 * of the same spelling. The value is text, so a caller adding up fees must parse it, and the sign
 * is not applied here.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalOtherFee implements Serializable {

    @SerializedName("accountingSign")
    @Expose
    private String accountingSign;
    @SerializedName("value")
    @Expose
    private String value;

    public String getAccountingSign() {
        return accountingSign;
    }

    public void setAccountingSign(String accountingSign) {
        this.accountingSign = accountingSign;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
