/*
 * Describes a departure airport read from JSON: its location code and name, code context,
 * language, and a nested CityInfo_ that leads on to City_ and Country_.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartureAirport  implements Serializable{

    /**
     * This field is typed CityInfo_, unlike the CityInfo in ArrivalAirport, and its setter takes a
     * parameter named cityInfo_ but assigns this same field.
     */
    @Expose
    @SerializedName("cityInfo")
    private CityInfo_ cityInfo;
    @Expose
    @SerializedName("codeContext")
    private String codeContext;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("locationCode")
    private String locationCode;
    @Expose
    @SerializedName("locationName")
    private String locationName;

    public CityInfo_ getCityInfo() {return cityInfo;}
    public String getCodeContext() {return codeContext;}
    public String getLanguage() {return language;}
    public String getLocationCode() {return locationCode;}
    public String getLocationName() {return locationName;}

    /**
     * Stores the reference it is given, so later changes to that CityInfo_ object show through
     * this airport.
     */
    public void setCityInfo(CityInfo_ cityInfo_) {this.cityInfo = cityInfo_;}
    public void setCodeContext(String codeContext) {this.codeContext = codeContext;}
    public void setLanguage(String language) {this.language = language;}
    public void setLocationCode(String locationCode) {this.locationCode = locationCode;}
    public void setLocationName(String locationName) {this.locationName = locationName;}

}
