/*
 * Holds one booking record from the "Payload" array of GetDetail as flat string fields: departure
 * and arrival legs, booking and cancellation state, contact details, seat counts, payment currency
 * and identifiers. Gson writes the private fields by reflection, so the setters serve only code
 * that builds or edits a record by hand. No field is parsed, validated or defaulted, so any key
 * the server omits reads back as null.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

/**
 * Keys must match the server's spelling and case exactly, including forms like "Ariv_" and
 * "Panelty". Renaming a Java field is harmless because Gson uses the annotation value, but editing
 * that string unbinds the field without any error.
 */
@SerializedName("Airline_code")
@Expose
private String airlineCode;
@SerializedName("Ariv_country_code")
@Expose
private String arivCountryCode;
@SerializedName("Ariv_country_name")
@Expose
private String arivCountryName;
/**
 * Each leg's date and time arrive as separate strings; the caller must combine and parse them, as
 * no format is checked here.
 */
@SerializedName("Ariv_date")
@Expose
private String arivDate;
@SerializedName("Ariv_location_code")
@Expose
private String arivLocationCode;
@SerializedName("Ariv_location_name")
@Expose
private String arivLocationName;
@SerializedName("Ariv_time")
@Expose
private String arivTime;
@SerializedName("Booking_created_date")
@Expose
private String bookingCreatedDate;
@SerializedName("Booking_created_time")
@Expose
private String bookingCreatedTime;
/**
 * Booking_status and Cancellation_status are free text with no enum behind them. Comparisons must
 * use the exact strings the server returns, and calling equals on a null status throws unless the
 * literal is the receiver.
 */
@SerializedName("Booking_status")
@Expose
private String bookingStatus;
@SerializedName("Cabin_type")
@Expose
private String cabinType;
@SerializedName("Cancellation_Date")
@Expose
private String cancellationDate;
/**
 * Penalty and refund amounts stay strings. To compute a net amount, parse both: with BigDecimal,
 * refund "120.50" minus penalty "20.00" gives 100.50, and parsing null throws
 * NullPointerException.
 */
@SerializedName("Cancellation_panelty")
@Expose
private String cancellationPanelty;
@SerializedName("Cancellation_Refund")
@Expose
private String cancellationRefund;
@SerializedName("Cancellation_status")
@Expose
private String cancellationStatus;
/**
 * Contact fields are stored as received, with no trimming or format check.
 */
@SerializedName("Contact_email")
@Expose
private String contactEmail;
@SerializedName("Contact_Mobile_no")
@Expose
private String contactMobileNo;
@SerializedName("Contact_per_name")
@Expose
private String contactPerName;
@SerializedName("Contact_per_surname")
@Expose
private String contactPerSurname;
/**
 * This key is the lower-case "journey_duration", unlike the capitalised keys around it, and its
 * getter and setter sit apart from the other fields' order.
 */
@SerializedName("journey_duration")
@Expose
private String journeyDuration;
/**
 * Currency_code and Payment_currency_code are separate keys and can hold different codes; read
 * each from its own getter.
 */
@SerializedName("Currency_code")
@Expose
private String currencyCode;
@SerializedName("Dept_country_code")
@Expose
private String deptCountryCode;
@SerializedName("Dept_country_name")
@Expose
private String deptCountryName;
@SerializedName("Dept_date")
@Expose
private String deptDate;
@SerializedName("Dept_location_code")
@Expose
private String deptLocationCode;
@SerializedName("Dept_location_name")
@Expose
private String deptLocationName;
@SerializedName("Dept_time")
@Expose
private String deptTime;
/**
 * Holds whatever error code the response attaches to this record; a value here does not stop Gson
 * from filling the other fields.
 */
@SerializedName("Error_code")
@Expose
private String errorCode;
@SerializedName("Fastpay_trans_id")
@Expose
private String fastpayTransId;
@SerializedName("Flight_no")
@Expose
private String flightNo;
@SerializedName("Payment_currency_code")
@Expose
private String paymentCurrencyCode;
/**
 * This is text; parse it with BigDecimal rather than double to keep decimals exact, e.g. "0.10"
 * added ten times gives 1.00 as a BigDecimal but 0.9999999999999999 as a double.
 */
@SerializedName("Payment_currency_value")
@Expose
private String paymentCurrencyValue;
@SerializedName("pnr_id")
@Expose
private String pnrId;
@SerializedName("Reference_id")
@Expose
private String referenceId;
/**
 * Seat counts arrive as strings such as "2", and Integer.parseInt throws NumberFormatException for
 * null or non-digit text. Adult "2", child "1" and infant "0" total 3 only after each is parsed;
 * concatenated as text they give "210".
 */
@SerializedName("Req_seat_adult")
@Expose
private String reqSeatAdult;
@SerializedName("Req_seat_child")
@Expose
private String reqSeatChild;
@SerializedName("Req_seat_infant")
@Expose
private String reqSeatInfant;
@SerializedName("Ticket_no")
@Expose
private String ticketNo;
@SerializedName("Traveler_ref_id")
@Expose
private String travelerRefId;
/**
 * Uses the same JSON key, "unique_id", as GetDetailsReq.uniqueId and Datum.uniqueId.
 */
@SerializedName("unique_id")
@Expose
private String uniqueId;

/**
 * The annotation order is reversed relative to the other fields, which has no effect. The Java
 * field keeps the snake-case key as its name, so its accessors are getUsd_to_afn_current_value and
 * setUsd_to_afn_current_value, and its text must be parsed before numeric use.
 */
@Expose
@SerializedName("usd_to_afn_current_value")
private String usd_to_afn_current_value;

/**
 * Getters return the stored reference directly and return null for any key the response left out.
 */
public String getAirlineCode() {
    return this.airlineCode;
}

public String getArivCountryCode() {
    return this.arivCountryCode;
}

public String getArivCountryName() {
    return this.arivCountryName;
}

public String getArivDate() {
    return this.arivDate;
}

public String getArivLocationCode() {
    return this.arivLocationCode;
}

public String getArivLocationName() {
    return this.arivLocationName;
}

public String getArivTime() {
    return this.arivTime;
}

public String getBookingCreatedDate() {
    return this.bookingCreatedDate;
}

public String getBookingCreatedTime() {
    return this.bookingCreatedTime;
}

public String getBookingStatus() {
    return this.bookingStatus;
}

public String getCabinType() {
    return this.cabinType;
}

public String getCancellationDate() {
    return this.cancellationDate;
}

public String getCancellationPanelty() {
    return this.cancellationPanelty;
}

public String getCancellationRefund() {
    return this.cancellationRefund;
}

public String getCancellationStatus() {
    return this.cancellationStatus;
}

public String getContactEmail() {
    return this.contactEmail;
}

public String getContactMobileNo() {
    return this.contactMobileNo;
}

public String getContactPerName() {
    return this.contactPerName;
}

public String getContactPerSurname() {
    return this.contactPerSurname;
}

public String getCurrencyCode() {
    return this.currencyCode;
}

public String getDeptCountryCode() {
    return this.deptCountryCode;
}

public String getDeptCountryName() {
    return this.deptCountryName;
}

public String getDeptDate() {
    return this.deptDate;
}

public String getDeptLocationCode() {
    return this.deptLocationCode;
}

public String getDeptLocationName() {
    return this.deptLocationName;
}

public String getDeptTime() {
    return this.deptTime;
}

public String getErrorCode() {
    return this.errorCode;
}

public String getFastpayTransId() {
    return this.fastpayTransId;
}

public String getFlightNo() {
    return this.flightNo;
}

public String getJourneyDuration() {
    return this.journeyDuration;
}

public String getPaymentCurrencyCode() {
    return this.paymentCurrencyCode;
}

public String getPaymentCurrencyValue() {
    return this.paymentCurrencyValue;
}

public String getPnrId() {
    return this.pnrId;
}

public String getReferenceId() {
    return this.referenceId;
}

public String getReqSeatAdult() {
    return this.reqSeatAdult;
}

public String getReqSeatChild() {
    return this.reqSeatChild;
}

public String getReqSeatInfant() {
    return this.reqSeatInfant;
}

public String getTicketNo() {
    return this.ticketNo;
}

public String getTravelerRefId() {
    return this.travelerRefId;
}

public String getUniqueId() {
    return this.uniqueId;
}

public String getUsd_to_afn_current_value() {
    return this.usd_to_afn_current_value;
}

/**
 * Setters store the argument without checks, so null or malformed text is accepted and later
 * serialized as given, although Gson drops null fields from output by default.
 */
public void setAirlineCode(String airlineCode) {
    this.airlineCode = airlineCode;
}

public void setArivCountryCode(String arivCountryCode) {
    this.arivCountryCode = arivCountryCode;
}

public void setArivCountryName(String arivCountryName) {
    this.arivCountryName = arivCountryName;
}

public void setArivDate(String arivDate) {
    this.arivDate = arivDate;
}

public void setArivLocationCode(String arivLocationCode) {
    this.arivLocationCode = arivLocationCode;
}

public void setArivLocationName(String arivLocationName) {
    this.arivLocationName = arivLocationName;
}

public void setArivTime(String arivTime) {
    this.arivTime = arivTime;
}

public void setBookingCreatedDate(String bookingCreatedDate) {
    this.bookingCreatedDate = bookingCreatedDate;
}

public void setBookingCreatedTime(String bookingCreatedTime) {
    this.bookingCreatedTime = bookingCreatedTime;
}

public void setBookingStatus(String bookingStatus) {
    this.bookingStatus = bookingStatus;
}

public void setCabinType(String cabinType) {
    this.cabinType = cabinType;
}

public void setCancellationDate(String cancellationDate) {
    this.cancellationDate = cancellationDate;
}

public void setCancellationPanelty(String cancellationPanelty) {
    this.cancellationPanelty = cancellationPanelty;
}

public void setCancellationRefund(String cancellationRefund) {
    this.cancellationRefund = cancellationRefund;
}

public void setCancellationStatus(String cancellationStatus) {
    this.cancellationStatus = cancellationStatus;
}

public void setContactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
}

public void setContactMobileNo(String contactMobileNo) {
    this.contactMobileNo = contactMobileNo;
}

public void setContactPerName(String contactPerName) {
    this.contactPerName = contactPerName;
}

public void setContactPerSurname(String contactPerSurname) {
    this.contactPerSurname = contactPerSurname;
}

public void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
}

public void setDeptCountryCode(String deptCountryCode) {
    this.deptCountryCode = deptCountryCode;
}

public void setDeptCountryName(String deptCountryName) {
    this.deptCountryName = deptCountryName;
}

public void setDeptDate(String deptDate) {
    this.deptDate = deptDate;
}

public void setDeptLocationCode(String deptLocationCode) {
    this.deptLocationCode = deptLocationCode;
}

public void setDeptLocationName(String deptLocationName) {
    this.deptLocationName = deptLocationName;
}

public void setDeptTime(String deptTime) {
    this.deptTime = deptTime;
}

public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
}

public void setFastpayTransId(String fastpayTransId) {
    this.fastpayTransId = fastpayTransId;
}

public void setFlightNo(String flightNo) {
    this.flightNo = flightNo;
}

public void setJourneyDuration(String journeyDuration) {
    this.journeyDuration = journeyDuration;
}

public void setPaymentCurrencyCode(String paymentCurrencyCode) {
    this.paymentCurrencyCode = paymentCurrencyCode;
}

public void setPaymentCurrencyValue(String paymentCurrencyValue) {
    this.paymentCurrencyValue = paymentCurrencyValue;
}

public void setPnrId(String pnrId) {
    this.pnrId = pnrId;
}

public void setReferenceId(String referenceId) {
    this.referenceId = referenceId;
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

public void setTicketNo(String ticketNo) {
    this.ticketNo = ticketNo;
}

public void setTravelerRefId(String travelerRefId) {
    this.travelerRefId = travelerRefId;
}

public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
}

public void setUsd_to_afn_current_value(String usd_to_afn_current_value) {
    this.usd_to_afn_current_value = usd_to_afn_current_value;
}
}
