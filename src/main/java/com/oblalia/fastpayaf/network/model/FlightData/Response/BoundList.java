/*
 * Groups the available flight segments of one bound under a bound code, mapped from the JSON keys
 * availFlightSegmentList and boundCode.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoundList implements Serializable {
    /**
     * Set to null at the start and left null when the JSON omits the key, while an empty JSON
     * array yields an empty list instead.
     */
    @Expose
    @SerializedName("availFlightSegmentList")
    private List<AvailFlightSegmentList> availFlightSegmentList = null;
    @Expose
    @SerializedName("boundCode")
    private String boundCode;

    public List<AvailFlightSegmentList> getAvailFlightSegmentList() {
        return availFlightSegmentList;
    }
    public String getBoundCode() {
        return boundCode;
    }

    public void setAvailFlightSegmentList(List<AvailFlightSegmentList> availFlightSegmentList) {
        this.availFlightSegmentList = availFlightSegmentList;
    }
    public void setBoundCode(String boundCode) {
        this.boundCode = boundCode;
    }
}
