package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Counterpart of City used under CityInfo_. All three fields are plain Strings, stored as given
 * with no check, and null until assigned.
 */
public class City_ implements Serializable{

    @a
    @c("locationCode")
    private String locationCode;
    @a
    @c("locationName")
    private String locationName;
    @a
    @c("locationNameLanguage")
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
