/*
 * Holds the passenger fare details and the pricing overview of one fare component, bound to the
 * JSON keys passengerFareInfoList and pricingOverview.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareComponentList implements Serializable {

    @Expose(serialize = false)
    @SerializedName("passengerFareInfoList")
    private List<PassengerFareInfoList> passengerFareInfoList = null;

    @Expose
    @SerializedName("pricingOverview")
    private PricingOverview pricingOverview;

    public List<PassengerFareInfoList> getPassengerFareInfoList() {return passengerFareInfoList;}
    public PricingOverview getPricingOverview() {
        return pricingOverview;
    }

    public void setPassengerFareInfoList(List<PassengerFareInfoList> passengerFareInfoList) {this.passengerFareInfoList = passengerFareInfoList;}
    public void setPricingOverview(PricingOverview pricingOverview) {
        this.pricingOverview = pricingOverview;
    }

}
