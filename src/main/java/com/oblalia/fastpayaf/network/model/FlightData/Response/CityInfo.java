/*
 * Gson fills city and country from nested JSON objects keyed "city" and "country". A missing key
 * leaves that field null, so callers must check each getter's result before reading deeper.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * City and country pair used by ArrivalAirport; holds City and Country.
 */
public class CityInfo implements Serializable {

    @SerializedName("city")
    @Expose
    private City city;
    @SerializedName("country")
    @Expose
    private Country country;

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

}
