/*
 * Holds the fields of a flight booking request as plain strings. These cover the airline and
 * flight, the departure and arrival country, location, date and time, the cabin, the currency,
 * requested seat counts per passenger type, the lead passenger's contact details, a journey
 * duration, a unique id and the auth pair. Values enter only through the setters, which store
 * their argument with no checks. The class has no getters, so a caller fills it field by field,
 * and its state leaves only through Java serialization, which writes the private fields directly.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM computes one from the
 * class shape; adding, removing or renaming a field changes it and makes instances serialized
 * earlier fail to deserialize.
 */
public class SendDetails_Request implements Serializable {

    private String Airline_code;
    private String Ariv_country_code;
    private String Ariv_country_name;
    private String Ariv_date;
    private String Ariv_location_code;
    private String Ariv_location_name;
    private String Ariv_time;
    /**
     * AuthId and AuthPassword are kept as ordinary strings beside the booking data, so serializing
     * the object writes them out with everything else.
     */
    private String AuthId;
    private String AuthPassword;
    private String Cabin_type;
    private String Currency_code;
    private String Dept_country_code;
    private String Dept_country_name;
    private String Dept_date;
    private String Dept_location_code;
    private String Dept_location_name;
    private String Dept_time;
    private String Flight_no;
    /**
     * Seat counts are strings, not numbers; nothing here parses or checks them, so null, empty or
     * non-numeric text is stored as is.
     */
    private String Req_seat_adult;
    private String Req_seat_child;
    private String Req_seat_infant;
    private String first_pass_Mobile_no;
    private String first_pass_email;
    private String first_pss_name;
    private String first_pss_surname;
    private String journey_duration;
    private String unique_id;

    /**
     * This setter and every one below assign the argument unchanged, null included, and overwrite
     * any earlier value.
     */
    public void setAirline_code(String Airline_code) {
         this.Airline_code = Airline_code;
     }
     public void setAriv_country_code(String Ariv_country_code) {
         this.Ariv_country_code = Ariv_country_code;
     }
     public void setAriv_country_name(String Ariv_country_name) {
         this.Ariv_country_name = Ariv_country_name;
     }
     public void setAriv_date(String Ariv_date) {
         this.Ariv_date = Ariv_date;
     }
     public void setAriv_location_code(String Ariv_location_code) {
         this.Ariv_location_code = Ariv_location_code;
     }
     public void setAriv_location_name(String Ariv_location_name) {
         this.Ariv_location_name = Ariv_location_name;
     }
     public void setAriv_time(String Ariv_time) {
         this.Ariv_time = Ariv_time;
     }
     public void setAuthId(String AuthId) {
         this.AuthId = AuthId;
     }
     public void setAuthPassword(String AuthPassword) {
         this.AuthPassword = AuthPassword;
     }
     public void setCabin_type(String Cabin_type) {
         this.Cabin_type = Cabin_type;
     }
     public void setCurrency_code(String Currency_code) {
         this.Currency_code = Currency_code;
     }
     public void setDept_country_code(String Dept_country_code) {
         this.Dept_country_code = Dept_country_code;
     }
     public void setDept_country_name(String Dept_country_name) {
         this.Dept_country_name = Dept_country_name;
     }
     public void setDept_date(String Dept_date) {
         this.Dept_date = Dept_date;
     }
     public void setDept_location_code(String Dept_location_code) {
         this.Dept_location_code = Dept_location_code;
     }
     public void setDept_location_name(String Dept_location_name) {
         this.Dept_location_name = Dept_location_name;
     }
     public void setDept_time(String Dept_time) {
         this.Dept_time = Dept_time;
     }

    public void setFirst_pass_Mobile_no(String first_pass_Mobile_no) {
        this.first_pass_Mobile_no = first_pass_Mobile_no;
    }

    public void setFirst_pass_email(String first_pass_email) {
        this.first_pass_email = first_pass_email;
    }

    public void setFirst_pss_name(String first_pss_name) {
        this.first_pss_name = first_pss_name;
    }

    public void setFirst_pss_surname(String first_pss_surname) {
        this.first_pss_surname = first_pss_surname;
    }

    public void setFlight_no(String Flight_no) {
         this.Flight_no = Flight_no;
     }
     public void setJourney_duration(String journey_duration) {
         this.journey_duration = journey_duration;
     }
     public void setReq_seat_adult(String Req_seat_adult) {
         this.Req_seat_adult = Req_seat_adult;
     }
     public void setReq_seat_child(String Req_seat_child) {
         this.Req_seat_child = Req_seat_child;
     }
     public void setReq_seat_infant(String Req_seat_infant) {
         this.Req_seat_infant = Req_seat_infant;
     }
     public void setUnique_id(String unique_id) {
         this.unique_id = unique_id;
     }
}
