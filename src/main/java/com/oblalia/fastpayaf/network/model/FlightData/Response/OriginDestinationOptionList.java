/*
 * Wraps one origin-destination option, which at this level carries only a FareComponentGroupList
 * read from fareComponentGroupList. Despite the word List in both names, the field holds a single
 * object, not a java.util.List.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OriginDestinationOptionList implements Serializable
{

    @SerializedName("fareComponentGroupList")
    @Expose
    private FareComponentGroupList fareComponentGroupList;

    public FareComponentGroupList getFareComponentGroupList() {
        return fareComponentGroupList;
    }

    public void setFareComponentGroupList(FareComponentGroupList fareComponentGroupList) {
        this.fareComponentGroupList = fareComponentGroupList;
    }

}
