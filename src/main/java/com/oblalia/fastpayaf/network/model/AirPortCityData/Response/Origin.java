/*
 * Wraps the "city" object of an entry's origin in the same City type that DestinationList uses.
 * The field is null when the key is missing.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalia.fastpayaf.network.model.FlightData.Response.City;

public class Origin {

    @SerializedName("city")
    @Expose
    private City city;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

}
