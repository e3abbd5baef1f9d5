package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Country under CityInfo_. Mirrors Country field for field except for the currency type; changes
 * to one do not reach the other. Fields are null until set.
 */
public class Country_ implements Serializable{

    @a
    @c("currency")
    private Currency_ currency;
    @a
    @c("locationCode")
    private String locationCode;
    @a
    @c("locationName")
    private String locationName;
    @a
    @c("locationNameLanguage")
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
