/*
 * Describes a country: its location code, name and name language as Strings, plus a nested
 * currency object, each bound to the JSON key of the same name.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has the same shape as Country_, differing only in the type of its currency field.
 */
public class Country implements Serializable {

    /**
     * This field is typed Currency while Country_ uses Currency_, so currency data from the two
     * country types cannot be swapped between them.
     */
    @Expose
    @SerializedName("currency")
    private Currency currency;
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;
    @Expose
    @SerializedName("locationNameLanguage")
    private String locationNameLanguage;

    public Currency getCurrency() {return currency;}
    public String getLocationCode() {return locationCode;}
    public String getLocationName() {return locationName;}
    public String getLocationNameLanguage() {return locationNameLanguage;}

    public void setCurrency(Currency currency) {this.currency = currency;}
    public void setLocationCode(String locationCode) {this.locationCode = locationCode;}
    public void setLocationName(String locationName) {this.locationName = locationName;}
    public void setLocationNameLanguage(String locationNameLanguage) {this.locationNameLanguage = locationNameLanguage;}
}
