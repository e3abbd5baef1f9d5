package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Holds only a Code__; that type is empty, so nothing readable.
 */
public class Currency____________ implements Serializable{

    @a
    @c("code")
    private Code__ code;

    public Code__ getCode() {return code;}

    public void setCode(Code__ code) {this.code = code;}
}
