package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import n.e.c.x.a;
import n.e.c.x.c;

/**
 * Fare data for one component: a per-passenger list plus a pricing overview.
 */
public class FareComponentList implements Serializable {

    @a(serialize = false)
    @c("passengerFareInfoList")
    private List<PassengerFareInfoList> passengerFareInfoList = null;

    @a
    @c("pricingOverview")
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
