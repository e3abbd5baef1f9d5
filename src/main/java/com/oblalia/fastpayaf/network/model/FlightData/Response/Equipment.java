package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Both fields are Strings, so changeofGauge must be compared as text, not as a boolean.
 */
public class Equipment implements Serializable{

    @a
    @c("airEquipType")
    private String airEquipType;
    @a
    @c("changeofGauge")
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
