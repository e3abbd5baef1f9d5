/*
 * Keeps an accounting sign and a value as unparsed Strings filled by Gson. The getters return
 * exactly what was set or parsed, with no rounding and no handling of the sign.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalTax implements Serializable {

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
