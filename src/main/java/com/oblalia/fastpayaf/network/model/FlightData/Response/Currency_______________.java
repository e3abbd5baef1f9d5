package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Wraps an empty Code_____; getCode yields an object with no fields.
 */
public class Currency_______________ implements Serializable{

    @a
    @c("code")
    private Code_____ code;

    public Code_____ getCode() {return code;}

    public void setCode(Code_____ code) {this.code = code;}

}
