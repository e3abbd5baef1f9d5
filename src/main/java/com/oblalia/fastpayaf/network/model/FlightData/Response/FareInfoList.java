/*
 * Holds one fare entry read from a JSON response: the cabin class, fare group, fare reference
 * code, ID and name, the flight segment it applies to and the booking designator code. Gson fills
 * the private fields through the keys in @SerializedName, so renaming a Java field is harmless but
 * changing an annotation string breaks the mapping. @Expose only matters when the Gson instance is
 * built to skip unannotated fields. Every value is kept as a String, so callers parse any number
 * themselves.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareInfoList implements Serializable
{

    @SerializedName("cabinClassCode")
    @Expose
    private String cabinClassCode;
    @SerializedName("fareGroupName")
    @Expose
    private String fareGroupName;
    @SerializedName("fareReferenceCode")
    @Expose
    private String fareReferenceCode;
    @SerializedName("fareReferenceID")
    @Expose
    private String fareReferenceID;
    @SerializedName("fareReferenceName")
    @Expose
    private String fareReferenceName;
    /**
     * Nothing here turns the sequence into a number, so ordering entries by this string puts "10"
     * before "2".
     */
    @SerializedName("flightSegmentSequence")
    @Expose
    private String flightSegmentSequence;
    @SerializedName("resBookDesigCode")
    @Expose
    private String resBookDesigCode;

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public String getFareGroupName() {
        return fareGroupName;
    }

    public String getFareReferenceCode() {
        return fareReferenceCode;
    }

    public String getFareReferenceID() {
        return fareReferenceID;
    }

    public String getFareReferenceName() {
        return fareReferenceName;
    }

    public String getFlightSegmentSequence() {
        return flightSegmentSequence;
    }

    public String getResBookDesigCode() {
        return resBookDesigCode;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public void setFareGroupName(String fareGroupName) {
        this.fareGroupName = fareGroupName;
    }

    public void setFareReferenceCode(String fareReferenceCode) {
        this.fareReferenceCode = fareReferenceCode;
    }

    public void setFareReferenceID(String fareReferenceID) {
        this.fareReferenceID = fareReferenceID;
    }

    public void setFareReferenceName(String fareReferenceName) {
        this.fareReferenceName = fareReferenceName;
    }

    public void setFlightSegmentSequence(String flightSegmentSequence) {
        this.flightSegmentSequence = flightSegmentSequence;
    }

    public void setResBookDesigCode(String resBookDesigCode) {
        this.resBookDesigCode = resBookDesigCode;
    }
}
