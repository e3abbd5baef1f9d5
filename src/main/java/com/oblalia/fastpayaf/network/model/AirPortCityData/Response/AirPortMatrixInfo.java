/*
 * Middle layer of the airport matrix reply: it holds the "airPortMatrixList" array, whose entries
 * each pair one origin with its destination list. The field is null when the key is missing.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirPortMatrixInfo {

    @SerializedName("airPortMatrixList")
    @Expose
    private List<AirPortMatrixList> airPortMatrixList = null;

    public List<AirPortMatrixList> getAirPortMatrixList() {
        return airPortMatrixList;
    }

    public void setAirPortMatrixList(List<AirPortMatrixList> airPortMatrixList) {
        this.airPortMatrixList = airPortMatrixList;
    }

}
