/*
 * Models one entry of a segment list in an availability response: a flight segment, its bookable
 * classes, and add-on and marriage-group values, each bound to the JSON key of the same name.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailFlightSegmentList implements Serializable {

    @Expose
    @SerializedName("addOnSegment")
    private String addOnSegment;
    /**
     * Starts null and stays null when the JSON lacks the key, so callers must check for null
     * before iterating rather than expect an empty list.
     */
    @Expose
    @SerializedName("bookingClassList")
    private List<BookingClassList> bookingClassList = null;
    @Expose
    @SerializedName("flightSegment")
    private FlightSegment flightSegment;
    /**
     * Kept as raw text, and nothing in this class interprets it.
     */
    @Expose
    @SerializedName("marriageGroup")
    private String marriageGroup;

    public String getAddOnSegment() {return addOnSegment;}
    public List<BookingClassList> getBookingClassList() {return bookingClassList;}
    public FlightSegment getFlightSegment() {return flightSegment;}
    public String getMarriageGroup() {return marriageGroup;}

    public void setAddOnSegment(String addOnSegment) {this.addOnSegment = addOnSegment;}
    public void setBookingClassList(List<BookingClassList> bookingClassList) {this.bookingClassList = bookingClassList;}
    public void setFlightSegment(FlightSegment flightSegment) {this.flightSegment = flightSegment;}
    public void setMarriageGroup(String marriageGroup) {this.marriageGroup = marriageGroup;}


}
