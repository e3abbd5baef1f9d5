/*
 * Pairs one surcharge entry with the surcharge total; the total is read into TotalAmount_ and its
 * currency into Currency_____. No code here checks that the entry's amount equals the total.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Surcharges implements Serializable
{

    @SerializedName("surchargeList")
    @Expose
    private SurchargeList surchargeList;
    @SerializedName("totalAmount")
    @Expose
    private TotalAmount_ totalAmount;

    public SurchargeList getSurchargeList() {
        return surchargeList;
    }

    public TotalAmount_ getTotalAmount() {
        return totalAmount;
    }

    public void setSurchargeList(SurchargeList surchargeList) {
        this.surchargeList = surchargeList;
    }

    public void setTotalAmount(TotalAmount_ totalAmount) {
        this.totalAmount = totalAmount;
    }

}
