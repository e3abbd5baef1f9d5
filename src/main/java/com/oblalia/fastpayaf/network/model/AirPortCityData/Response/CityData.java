/*
 * Root of the airport matrix reply. Reaching a city runs through this list, then GetAirportMatrix,
 * its Payload, AirPortMatrixInfo, AirPortMatrixList, and finally Origin or DestinationList.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityData {

    @SerializedName("getAirportMatrix")
    @Expose
    private List<GetAirportMatrix> getAirportMatrix = null;

    public List<GetAirportMatrix> getGetAirportMatrix() {
        return getAirportMatrix;
    }

    public void setGetAirportMatrix(List<GetAirportMatrix> getAirportMatrix) {
        this.getAirportMatrix = getAirportMatrix;
    }

}
