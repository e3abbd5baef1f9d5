package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Like Amount but with accountingSign and a different currency type; the two classes are not
 * interchangeable.
 */
public class Amount_ implements Serializable{
    @a
    @c("accountingSign")
    private String accountingSign;
    @a
    @c("currency")
    private Currency________ currency;
    @a
    @c("value")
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

    /**
     * The sign is kept apart from value, so a signed amount needs both fields.
     */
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
