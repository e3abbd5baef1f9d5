/*
 * Describes one bookable class: its cabin, booking designator code and designator quantity, all
 * kept as Strings taken straight from JSON.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingClassList implements Serializable{

    @Expose
    @SerializedName("cabin")
    private String cabin;
    @Expose
    @SerializedName("resBookDesigCode")
    private String resBookDesigCode;
    /**
     * The quantity is text, so parse it before comparing it with a passenger count;
     * Integer.parseInt throws if the text holds non-digits or is null.
     */
    @Expose
    @SerializedName("resBookDesigQuantity")
    private String resBookDesigQuantity;

    public String getCabin() {return cabin;}
    public String getResBookDesigCode() {return resBookDesigCode;}
    public String getResBookDesigQuantity() {return resBookDesigQuantity;}

    public void setCabin(String cabin) {this.cabin = cabin;}
    public void setResBookDesigCode(String resBookDesigCode) {this.resBookDesigCode = resBookDesigCode;}
    public void setResBookDesigQuantity(String resBookDesigQuantity) {this.resBookDesigQuantity = resBookDesigQuantity;}

}
