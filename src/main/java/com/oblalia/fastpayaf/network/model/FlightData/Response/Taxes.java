/*
 * Wraps the tax total of a priced fare, read from totalAmount into TotalAmount__, a type distinct
 * from the totals in Fees and Surcharges.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Taxes implements Serializable
{

    @SerializedName("totalAmount")
    @Expose
    private TotalAmount__ totalAmount;

    public TotalAmount__ getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(TotalAmount__ totalAmount) {
        this.totalAmount = totalAmount;
    }

}
