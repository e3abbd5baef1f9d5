package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Holds only a Code_, which has no fields, so no code text.
 */
public class Currency_________ implements Serializable{

    @a
    @c("code")
    private Code_ code;

    public Code_ getCode() {
        return code;
    }

    public void setCode(Code_ code) {
        this.code = code;
    }
}
