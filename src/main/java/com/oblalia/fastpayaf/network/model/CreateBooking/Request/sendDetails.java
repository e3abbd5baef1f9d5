/*
 * Describes the JSON body for creating a flight booking, in the shape Gson reads and writes. Each
 * field carries @SerializedName, which gives its exact JSON key, and @Expose, which keeps it
 * included when Gson is built to honour only exposed fields. Route and flight details (airline,
 * flight number, cabin, departure and arrival place, date, time and duration) are lists of small
 * wrapper types. The lead passenger, seat counts, currency, amount and auth pair are single
 * strings. A caller fills the object through the setters and hands it to Gson; the getters return
 * the stored references without copying.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class sendDetails implements Serializable {
    /**
     * The list fields start as null, and Gson by default leaves null fields out of its JSON, so a
     * list that is never set is absent from the request rather than sent as an empty array; an
     * empty list set by a caller is sent as [].
     */
    @Expose
    @SerializedName("Airline_code")
    private List<AirlineCodeSD> airlineCode = null;
    @Expose
    @SerializedName("Ariv_country_code")
    private List<ArivCountryCode> arivCountryCode = null;
    @Expose
    @SerializedName("Ariv_country_name")
    private List<ArivCountryName> arivCountryName = null;
    @Expose
    @SerializedName("Ariv_date")
    private List<ArivDate> arivDate = null;
    @Expose
    @SerializedName("Ariv_location_code")
    private List<ArivLocationCode> arivLocationCode = null;
    @Expose
    @SerializedName("Ariv_location_name")
    private List<ArivLocationName> arivLocationName = null;
    @Expose
    @SerializedName("Ariv_time")
    private List<ArivTime> arivTime = null;
    /**
     * The auth fields are the only ones with non-null defaults, so they are sent even if setAuthId
     * and setAuthPassword are never called; the setters replace them.
     */
    @Expose
    @SerializedName("AuthId")
    private String authId = "YOUR_AUTH_ID";
    @Expose
    @SerializedName("AuthPassword")
    private String authPassword = "YOUR_AUTH_PASSWORD";
    /**
     * bookingAmount, currencyCode, Payment_currency_value and usd_to_afn_current_value are plain
     * text; this class does no formatting, rounding or parsing, so the caller decides the exact
     * representation the server receives.
     */
    @Expose
    @SerializedName("bookingAmount")
    private String bookingAmount;
    /**
     * booking_type is a free string; this class holds no list of allowed values, so any text set
     * here is sent unchanged.
     */
    @Expose
    @SerializedName("booking_type")
    private String booking_type;
    @Expose
    @SerializedName("Cabin_type")
    private List<CabinType> cabinType = null;
    @Expose
    @SerializedName("Currency_code")
    private String currencyCode;
    @Expose
    @SerializedName("Dept_country_code")
    private List<DeptCountryCode> deptCountryCode = null;
    @Expose
    @SerializedName("Dept_country_name")
    private List<DeptCountryName> deptCountryName = null;
    @Expose
    @SerializedName("Dept_date")
    private List<DeptDate> deptDate = null;
    @Expose
    @SerializedName("Dept_location_code")
    private List<DeptLocationCode> deptLocationCode = null;
    @Expose
    @SerializedName("Dept_location_name")
    private List<DeptLocationName> deptLocationName = null;
    @Expose
    @SerializedName("Dept_time")
    private List<DeptTime> deptTime = null;
    @Expose
    @SerializedName("first_pass_email")
    private String firstPassEmail;
    @Expose
    @SerializedName("first_pass_Mobile_no")
    private String firstPassMobileNo;
    @Expose
    @SerializedName("first_pss_name")
    private String firstPssName;
    @Expose
    @SerializedName("first_pss_surname")
    private String firstPssSurname;
    @Expose
    @SerializedName("Flight_no")
    private List<FlightNo> flightNo = null;
    /**
     * journeyDuration has no explicit initializer, but as a field it still defaults to null like
     * the other lists.
     */
    @Expose
    @SerializedName("journey_duration")
    private List<JourneyDuration> journeyDuration;
    @Expose
    @SerializedName("Payment_currency_value")
    private String Payment_currency_value;
    /**
     * The adult, child and infant seat counts are strings here as well, so numeric values must be
     * turned into text before they are set.
     */
    @Expose
    @SerializedName("Req_seat_adult")
    private String reqSeatAdult;
    @Expose
    @SerializedName("Req_seat_child")
    private String reqSeatChild;
    @Expose
    @SerializedName("Req_seat_infant")
    private String reqSeatInfant;
    @Expose
    @SerializedName("unique_id")
    private String uniqueId;
    @Expose
    @SerializedName("usd_to_afn_current_value")
    private String usd_to_afn_current_value;

    /**
     * Getters return the internal list itself, so a caller that adds or removes elements changes
     * what will be serialized; a list that was never set comes back as null.
     */
    public List<AirlineCodeSD> getAirlineCode() {
        return airlineCode;
    }

    public List<ArivCountryCode> getArivCountryCode() {
        return arivCountryCode;
    }

    public List<ArivCountryName> getArivCountryName() {
        return arivCountryName;
    }

    public List<ArivDate> getArivDate() {
        return arivDate;
    }

    public List<ArivLocationCode> getArivLocationCode() {
        return arivLocationCode;
    }

    public List<ArivLocationName> getArivLocationName() {
        return arivLocationName;
    }

    public List<ArivTime> getArivTime() {
        return arivTime;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public String getBookingAmount() {
        return bookingAmount;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public List<CabinType> getCabinType() {
        return cabinType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public List<DeptCountryCode> getDeptCountryCode() {
        return deptCountryCode;
    }

    public List<DeptCountryName> getDeptCountryName() {
        return deptCountryName;
    }

    public List<DeptDate> getDeptDate() {
        return deptDate;
    }

    public List<DeptLocationCode> getDeptLocationCode() {
        return deptLocationCode;
    }

    public List<DeptLocationName> getDeptLocationName() {
        return deptLocationName;
    }

    public List<DeptTime> getDeptTime() {
        return deptTime;
    }

    public String getFirstPassEmail() {
        return firstPassEmail;
    }

    public String getFirstPassMobileNo() {
        return firstPassMobileNo;
    }

    public String getFirstPssName() {
        return firstPssName;
    }

    public String getFirstPssSurname() {
        return firstPssSurname;
    }

    public List<FlightNo> getFlightNo() {
        return flightNo;
    }

    public List<JourneyDuration> getJourneyDuration() {
        return journeyDuration;
    }

    public String getPayment_currency_value() {
        return Payment_currency_value;
    }

    public String getReqSeatAdult() {
        return reqSeatAdult;
    }

    public String getReqSeatChild() {
        return reqSeatChild;
    }

    public String getReqSeatInfant() {
        return reqSeatInfant;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUsd_to_afn_current_value() {
        return usd_to_afn_current_value;
    }

    /**
     * Setters store the caller's list reference without copying, so later changes the caller makes
     * to that list show up in this request; passing null clears the field and drops its key from
     * default Gson output.
     */
    public void setAirlineCode(List<AirlineCodeSD> airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setArivCountryCode(List<ArivCountryCode> arivCountryCode) {
        this.arivCountryCode = arivCountryCode;
    }

    public void setArivCountryName(List<ArivCountryName> arivCountryName) {
        this.arivCountryName = arivCountryName;
    }

    public void setArivDate(List<ArivDate> arivDate) {
        this.arivDate = arivDate;
    }

    public void setArivLocationCode(List<ArivLocationCode> arivLocationCode) {
        this.arivLocationCode = arivLocationCode;
    }

    public void setArivLocationName(List<ArivLocationName> arivLocationName) {
        this.arivLocationName = arivLocationName;
    }

    public void setArivTime(List<ArivTime> arivTime) {
        this.arivTime = arivTime;
    }

    /**
     * Passing null removes the default value, and the AuthId key is then left out under Gson's
     * default null handling.
     */
    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setBookingAmount(String bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public void setCabinType(List<CabinType> cabinType) {
        this.cabinType = cabinType;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDeptCountryCode(List<DeptCountryCode> deptCountryCode) {
        this.deptCountryCode = deptCountryCode;
    }

    public void setDeptCountryName(List<DeptCountryName> deptCountryName) {
        this.deptCountryName = deptCountryName;
    }

    public void setDeptDate(List<DeptDate> deptDate) {
        this.deptDate = deptDate;
    }

    public void setDeptLocationCode(List<DeptLocationCode> deptLocationCode) {
        this.deptLocationCode = deptLocationCode;
    }

    public void setDeptLocationName(List<DeptLocationName> deptLocationName) {
        this.deptLocationName = deptLocationName;
    }

    public void setDeptTime(List<DeptTime> deptTime) {
        this.deptTime = deptTime;
    }

    public void setFirstPassEmail(String firstPassEmail) {
        this.firstPassEmail = firstPassEmail;
    }

    public void setFirstPassMobileNo(String firstPassMobileNo) {
        this.firstPassMobileNo = firstPassMobileNo;
    }

    public void setFirstPssName(String firstPssName) {
        this.firstPssName = firstPssName;
    }

    public void setFirstPssSurname(String firstPssSurname) {
        this.firstPssSurname = firstPssSurname;
    }

    public void setFlightNo(List<FlightNo> flightNo) {
        this.flightNo = flightNo;
    }

    public void setJourneyDuration(List<JourneyDuration> journeyDuration) {
        this.journeyDuration = journeyDuration;
    }

    public void setPayment_currency_value(String Payment_currency_value) {
        this.Payment_currency_value = Payment_currency_value;
    }

    public void setReqSeatAdult(String reqSeatAdult) {
        this.reqSeatAdult = reqSeatAdult;
    }

    public void setReqSeatChild(String reqSeatChild) {
        this.reqSeatChild = reqSeatChild;
    }

    public void setReqSeatInfant(String reqSeatInfant) {
        this.reqSeatInfant = reqSeatInfant;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUsd_to_afn_current_value(String usd_to_afn_current_value) {
        this.usd_to_afn_current_value = usd_to_afn_current_value;
    }
}
