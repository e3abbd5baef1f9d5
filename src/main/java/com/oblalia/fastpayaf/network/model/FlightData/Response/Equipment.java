/*
 * Records aircraft equipment data: an equipment type and a change-of-gauge value, both kept as raw
 * Strings from JSON.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Equipment implements Serializable{

    @Expose
    @SerializedName("airEquipType")
    private String airEquipType;
    /**
     * This is text, not a boolean, so compare its string value instead of testing it as true or
     * false, and allow for null when the key is missing.
     */
    @Expose
    @SerializedName("changeofGauge")
    private String changeofGauge;

    public String getAirEquipType() {
        return airEquipType;
    }
    public String getChangeofGauge() {
        return changeofGauge;
    }

    public void setAirEquipType(String airEquipType) {
        this.airEquipType = airEquipType;
    }
    public void setChangeofGauge(String changeofGauge) {
        this.changeofGauge = changeofGauge;
    }
}
