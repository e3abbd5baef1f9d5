package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Wraps an empty Code___; getCode returns a type with no data.
 */
public class Currency_____________ implements Serializable{

    @a
    @c("code")
    private Code___ code;

    public Code___ getCode() {return code;}

    public void setCode(Code___ code) {this.code = code;}
}
