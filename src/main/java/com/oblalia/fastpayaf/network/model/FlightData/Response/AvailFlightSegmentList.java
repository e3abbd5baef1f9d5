package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * One available segment entry: the segment itself plus the booking classes offered on it.
 */
public class AvailFlightSegmentList implements Serializable {

    @a
    @c("addOnSegment")
    private String addOnSegment;
    /**
     * Starts null rather than empty and stays null unless set, so check before iterating.
     */
    @a
    @c("bookingClassList")
    private List<BookingClassList> bookingClassList = null;
    @a
    @c("flightSegment")
    private FlightSegment flightSegment;
    @a
    @c("marriageGroup")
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
