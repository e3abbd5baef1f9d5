/*
 * Names a city by location code, name and name language, all Strings read from the JSON keys of
 * the same names, and CityInfo_ holds it as its city.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City_ implements Serializable{

    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    /**
     * Applies to locationName, but the class does not check that the two agree or that either one
     * is set.
     */
    @Expose
    @SerializedName("locationNameLanguage")
    private String locationNameLanguage;

    public String getLocationCode() {
        return locationCode;
    }
    public String getLocationName() {
        return locationName;
    }
    public String getLocationNameLanguage() {
        return locationNameLanguage;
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
