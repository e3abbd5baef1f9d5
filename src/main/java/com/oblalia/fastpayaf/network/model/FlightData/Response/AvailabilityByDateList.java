/*
 * Groups the origin-destination options for an availability date, bound to the JSON keys dateList
 * and originDestinationOptionList.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityByDateList implements Serializable {

    /**
     * Despite its name, this holds a single String.
     */
    @Expose
    @SerializedName("dateList")
    private String dateList;
    @SerializedName("originDestinationOptionList")
    private List<OriginDestinationOptionList> originDestinationOptionList = null;

    public String getDateList() {
        return dateList;
    }
    public List<OriginDestinationOptionList> getOriginDestinationOptionList() {
        return originDestinationOptionList;
    }

    public void setDateList(String dateList) {
        this.dateList = dateList;
    }
    public void setOriginDestinationOptionList(List<OriginDestinationOptionList> originDestinationOptionList) {
        this.originDestinationOptionList = originDestinationOptionList;
    }
}
