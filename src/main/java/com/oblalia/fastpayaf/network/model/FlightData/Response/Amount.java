package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Amount whose value stays a String; parse it before any arithmetic, and expect null when unset.
 */
public class Amount implements Serializable {

    @a
    @c("currency")
    private Currency__ currency;
    @a
    @c("value")
    private String value;

    public Currency__ getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }

    public void setCurrency(Currency__ currency) {
        this.currency = currency;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
