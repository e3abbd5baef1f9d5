package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * A single amount with its sign, both as text; unlike Amount_, it has no currency field.
 */
public class EquivTotalAmountList implements Serializable{

    @a
    @c("accountingSign")
    private String accountingSign;
    @a
    @c("value")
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
