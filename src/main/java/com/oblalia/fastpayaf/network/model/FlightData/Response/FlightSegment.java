/*
 * Describes one flight leg parsed from a JSON availability response: airports, times, carrier,
 * equipment, durations, distance and booking flags. Gson writes the fields directly by the names
 * in @SerializedName, and the getters and setters only read and write the fields with no checks. A
 * nested object such as Airline or DepartureAirport comes back null when its key is missing, so
 * callers must test each one before reading through it. Implementing Serializable lets a whole
 * segment go through Java serialization, which also requires every non-null nested object to be
 * serializable.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightSegment implements Serializable
{

    @SerializedName("accumulatedDuration")
    @Expose
    private AccumulatedDuration accumulatedDuration;
    @SerializedName("airline")
    @Expose
    private Airline airline;
    @SerializedName("arrivalAirport")
    @Expose
    private ArrivalAirport arrivalAirport;
    /**
     * Date-times stay as the raw strings from the response, with no parsing or time-zone handling
     * here, so ordering two segments needs the caller to parse both.
     */
    @SerializedName("arrivalDateTime")
    @Expose
    private String arrivalDateTime;
    /**
     * The codeshare flag is text, not a boolean, and String.equals is case-sensitive, so a caller
     * must match the exact form the response uses.
     */
    @SerializedName("codeshare")
    @Expose
    private String codeshare;
    @SerializedName("departureAirport")
    @Expose
    private DepartureAirport departureAirport;
    @SerializedName("departureDateTime")
    @Expose
    private String departureDateTime;
    /**
     * Distance and flown mileage are numeric-looking strings that need parsing before any sum,
     * since "120" + "80" concatenates to "12080" instead of giving 200.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("equipment")
    @Expose
    private Equipment equipment;
    @SerializedName("flightNumber")
    @Expose
    private String flightNumber;
    @SerializedName("flownMileageQty")
    @Expose
    private String flownMileageQty;
    /**
     * GroundDuration declares no fields, so any members under this key are dropped and the object
     * only records whether the key was present (non-null) or absent (null).
     */
    @SerializedName("groundDuration")
    @Expose
    private GroundDuration groundDuration;
    /**
     * journeyDuration is a plain string while accumulatedDuration is an object, so the two cannot
     * be compared directly.
     */
    @SerializedName("journeyDuration")
    @Expose
    private String journeyDuration;
    @SerializedName("onTimeRate")
    @Expose
    private String onTimeRate;
    @SerializedName("sector")
    @Expose
    private String sector;
    @SerializedName("secureFlightDataRequired")
    @Expose
    private String secureFlightDataRequired;
    /**
     * Because stopQuantity is a String, a test for a non-stop leg must either parse it or compare
     * it exactly: "00" would not pass equals("0").
     */
    @SerializedName("stopQuantity")
    @Expose
    private String stopQuantity;
    @SerializedName("ticketType")
    @Expose
    private String ticketType;
    @SerializedName("trafficRestriction")
    @Expose
    private TrafficRestriction trafficRestriction;

    public AccumulatedDuration getAccumulatedDuration() {
        return accumulatedDuration;
    }

    public Airline getAirline() {
        return airline;
    }

    public ArrivalAirport getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getCodeshare() {
        return codeshare;
    }

    public DepartureAirport getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDistance() {
        return distance;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFlownMileageQty() {
        return flownMileageQty;
    }

    public GroundDuration getGroundDuration() {
        return groundDuration;
    }

    public String getJourneyDuration() {
        return journeyDuration;
    }

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public String getSector() {
        return sector;
    }

    public String getSecureFlightDataRequired() {
        return secureFlightDataRequired;
    }

    public String getStopQuantity() {
        return stopQuantity;
    }

    public String getTicketType() {
        return ticketType;
    }

    public TrafficRestriction getTrafficRestriction() {
        return trafficRestriction;
    }

    public void setAccumulatedDuration(AccumulatedDuration accumulatedDuration) {
        this.accumulatedDuration = accumulatedDuration;
    }

    public void setAirline(Airline airline) {
        this.airline = airline;
    }

    public void setArrivalAirport(ArrivalAirport arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public void setCodeshare(String codeshare) {
        this.codeshare = codeshare;
    }

    public void setDepartureAirport(DepartureAirport departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFlownMileageQty(String flownMileageQty) {
        this.flownMileageQty = flownMileageQty;
    }

    public void setGroundDuration(GroundDuration groundDuration) {
        this.groundDuration = groundDuration;
    }

    public void setJourneyDuration(String journeyDuration) {
        this.journeyDuration = journeyDuration;
    }

    public void setOnTimeRate(String onTimeRate) {
        this.onTimeRate = onTimeRate;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setSecureFlightDataRequired(String secureFlightDataRequired) {
        this.secureFlightDataRequired = secureFlightDataRequired;
    }

    public void setStopQuantity(String stopQuantity) {
        this.stopQuantity = stopQuantity;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTrafficRestriction(TrafficRestriction trafficRestriction) {
        this.trafficRestriction = trafficRestriction;
    }
}
