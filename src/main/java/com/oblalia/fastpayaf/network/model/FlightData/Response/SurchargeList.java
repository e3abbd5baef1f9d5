/*
 * Describes one surcharge: its amount as a SurchargeAmount, with a code and a type as strings.
 * Surcharges holds a single instance of this class under surchargeList, not a java.util.List, so a
 * response with an array under that key fails to parse.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurchargeList implements Serializable
{

    @SerializedName("surchargeAmount")
    @Expose
    private SurchargeAmount surchargeAmount;
    @SerializedName("surchargeCode")
    @Expose
    private String surchargeCode;
    @SerializedName("surchargeType")
    @Expose
    private String surchargeType;

    public SurchargeAmount getSurchargeAmount() {
        return surchargeAmount;
    }

    public String getSurchargeCode() {
        return surchargeCode;
    }

    public String getSurchargeType() {
        return surchargeType;
    }

    public void setSurchargeAmount(SurchargeAmount surchargeAmount) {
        this.surchargeAmount = surchargeAmount;
    }

    public void setSurchargeCode(String surchargeCode) {
        this.surchargeCode = surchargeCode;
    }

    public void setSurchargeType(String surchargeType) {
        this.surchargeType = surchargeType;
    }

}
