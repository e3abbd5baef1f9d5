package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Wraps an empty Code____; no currency text is carried.
 */
public class Currency______________ implements Serializable{

    @a
    @c("code")
    private Code____ code;

    public Code____ getCode() {return code;}

    public void setCode(Code____ code) {this.code = code;}
}
