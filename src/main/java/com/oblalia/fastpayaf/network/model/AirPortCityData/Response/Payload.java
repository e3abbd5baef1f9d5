/*
 * A single payload item of GetAirportMatrix, holding only "airPortMatrixInfo". Other packages have
 * classes with the same simple name, so imports decide which one a caller gets.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("airPortMatrixInfo")
    @Expose
    private AirPortMatrixInfo airPortMatrixInfo;

    public AirPortMatrixInfo getAirPortMatrixInfo() {
        return airPortMatrixInfo;
    }

    public void setAirPortMatrixInfo(AirPortMatrixInfo airPortMatrixInfo) {
        this.airPortMatrixInfo = airPortMatrixInfo;
    }

}
