/*
 * Wraps the single fee total of a priced fare, read from the JSON key totalAmount into a
 * TotalAmount that holds a currency and a string value.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fees implements Serializable
{

    @SerializedName("totalAmount")
    @Expose
    private TotalAmount totalAmount;

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
