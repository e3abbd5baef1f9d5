package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Airport on the arrival side. Its city details use CityInfo, whereas DepartureAirport uses
 * CityInfo_, so the two carry differently typed city data.
 */
public class ArrivalAirport implements Serializable{

    @a
    @c("cityInfo")
    private CityInfo cityInfo;
    @a
    @c("codeContext")
    private String codeContext;
    @a
    @c("language")
    private String language;
    /**
     * Stored as given with no format check; null until set.
     */
    @a
    @c("locationCode")
    private String locationCode;
    @a
    @c("locationName")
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
