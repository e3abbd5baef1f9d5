/*
 * Holds one equivalent total amount as an accounting sign and a value, both Strings, with no
 * currency field.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EquivTotalAmountList implements Serializable{

    @Expose
    @SerializedName("accountingSign")
    private String accountingSign;
    /**
     * This is unsigned text, so combine it with accountingSign to get the signed figure.
     */
    @Expose
    @SerializedName("value")
    private String value;

    public String getAccountingSign() {
        return accountingSign;
    }
    public String getValue() {return value;}

    public void setAccountingSign(String accountingSign) {
        this.accountingSign = accountingSign;
    }
    public void setValue(String value) {this.value = value;}
}
