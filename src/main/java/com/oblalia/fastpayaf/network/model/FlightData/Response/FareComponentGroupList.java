/*
 * Groups fare components with the bound they apply to, read from the JSON keys boundList and
 * fareComponentList.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareComponentGroupList implements Serializable{

    @Expose
    @SerializedName("boundList")
    private BoundList boundList;
    @Expose
    @SerializedName("fareComponentList")
    private List<FareComponentList> fareComponentList = null;

    /**
     * This is the only constructor, and it ignores the Parcel and sets nothing, so both fields
     * keep their default values until the setters or deserialization fill them.
     */
    public FareComponentGroupList(Parcel in) {
    }

    public BoundList getBoundList() {return boundList;}
    public List<FareComponentList> getFareComponentList() {return fareComponentList;}

    public void setBoundList(BoundList boundList) {this.boundList = boundList;}
    public void setFareComponentList(List<FareComponentList> fareComponentList) {this.fareComponentList = fareComponentList;}
}
