/*
 * Describes the country held by CityInfo_: its location code, name, name language and a nested
 * Currency_ object, each read from the JSON key of the same name.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country_ implements Serializable{

    /**
     * Null whenever the JSON omits currency, so code that walks from DepartureAirport to
     * CityInfo_, Country_ and then currency must check each step.
     */
    @Expose
    @SerializedName("currency")
    private Currency_ currency;
    /**
     * Stored as received, with no check of its format or case.
     */
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("locationNameLanguage")
    private String locationNameLanguage;

    public Currency_ getCurrency() {
        return currency;
    }
    public String getLocationCode() {
        return locationCode;
    }
    public String getLocationName() {
        return locationName;
    }
    public String getLocationNameLanguage() {
        return locationNameLanguage;
    }

    public void setCurrency(Currency_ currency) {
        this.currency = currency;
    }
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
    public void setLocationNameLanguage(String locationNameLanguage) {
        this.locationNameLanguage = locationNameLanguage;
    }

}
