/*
 * Pairs a passenger type and count with the fare entries that apply to them. fareInfoList is a
 * JSON array read into a java.util.List of FareInfoList, while passengerTypeQuantity is one
 * object.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerFareInfoList implements Serializable
{

    /**
     * Null when the key is absent, since no default list is set.
     */
    @SerializedName("fareInfoList")
    @Expose
    private List<FareInfoList> fareInfoList;
    @SerializedName("passengerTypeQuantity")
    @Expose
    private PassengerTypeQuantity passengerTypeQuantity;

    public List<FareInfoList> getFareInfoList() {
        return fareInfoList;
    }

    public PassengerTypeQuantity getPassengerTypeQuantity() {
        return passengerTypeQuantity;
    }

    public void setFareInfoList(List<FareInfoList> fareInfoList) {
        this.fareInfoList = fareInfoList;
    }

    public void setPassengerTypeQuantity(PassengerTypeQuantity passengerTypeQuantity) {
        this.passengerTypeQuantity = passengerTypeQuantity;
    }

}
