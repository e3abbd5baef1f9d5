package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * One booking class entry; despite the name, each instance is a single item.
 */
public class BookingClassList implements Serializable{

    @a
    @c("cabin")
    private String cabin;
    @a
    @c("resBookDesigCode")
    private String resBookDesigCode;
    /**
     * Quantity arrives as text; parse it before comparing counts.
     */
    @a
    @c("resBookDesigQuantity")
    private String resBookDesigQuantity;

    public String getCabin() {return cabin;}
    public String getResBookDesigCode() {return resBookDesigCode;}
    public String getResBookDesigQuantity() {return resBookDesigQuantity;}

    public void setCabin(String cabin) {this.cabin = cabin;}
    public void setResBookDesigCode(String resBookDesigCode) {this.resBookDesigCode = resBookDesigCode;}
    public void setResBookDesigQuantity(String resBookDesigQuantity) {this.resBookDesigQuantity = resBookDesigQuantity;}

}
