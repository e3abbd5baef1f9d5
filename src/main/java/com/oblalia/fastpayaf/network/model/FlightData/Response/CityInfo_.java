/*
 * Pairs a City_ with a Country_ under the JSON keys city and country, and DepartureAirport reaches
 * its city and country data through this type.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityInfo_ implements Serializable{

    /**
     * Either part may be null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("city")
    private City_ city;
    @Expose
    @SerializedName("country")
    private Country_ country;

    public City_ getCity() {
        return city;
    }
    public Country_ getCountry() {
        return country;
    }

    public void setCity(City_ city) {
        this.city = city;
    }
    public void setCountry(Country_ country) {
        this.country = country;
    }
}
