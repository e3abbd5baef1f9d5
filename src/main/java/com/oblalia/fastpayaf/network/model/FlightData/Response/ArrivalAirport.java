/*
 * Describes an arrival airport read from JSON: its location code and name, the code context and
 * language, and nested city information.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArrivalAirport implements Serializable{

    /**
     * This field is typed CityInfo, while DepartureAirport uses CityInfo_, so city data cannot
     * pass between the two airport types without copying each field.
     */
    @Expose
    @SerializedName("cityInfo")
    private CityInfo cityInfo;
    @Expose
    @SerializedName("codeContext")
    private String codeContext;
    @Expose
    @SerializedName("language")
    private String language;
    /**
     * A plain String with no length or case check: whatever code the JSON sends is stored as it
     * is, and the field stays null when the key is missing.
     */
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;

    public CityInfo getCityInfo() {
        return cityInfo;
    }
    public String getCodeContext() {
        return codeContext;
    }
    public String getLanguage() {
        return language;
    }
    public String getLocationCode() {
        return locationCode;
    }
    public String getLocationName() {
        return locationName;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }
    public void setCodeContext(String codeContext) {
        this.codeContext = codeContext;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
