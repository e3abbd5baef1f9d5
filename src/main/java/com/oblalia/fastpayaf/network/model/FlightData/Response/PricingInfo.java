/*
 * Carries the price breakdown for one passenger type: base fare, fees, surcharges, taxes and total
 * fare, each as its own nested object, plus the passenger type code, a discount flag, baggage
 * allowance and fare construction. Nothing here adds the parts together or checks them against
 * totalFare; the values are only what the response sent. The amounts reached through Fees,
 * Surcharges and Taxes are three separate classes with their own currency types, so code reading
 * them cannot treat them as one type.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PricingInfo implements Serializable
{

    @SerializedName("baseFare")
    @Expose
    private BaseFare baseFare;
    /**
     * discountApplied is a String, so a flag test must compare the text, not a boolean.
     */
    @SerializedName("discountApplied")
    @Expose
    private String discountApplied;
    /**
     * The baggage allowance arrives as one string with no separate unit.
     */
    @SerializedName("fareBaggageAllowance")
    @Expose
    private String fareBaggageAllowance;
    @SerializedName("fareConstruction")
    @Expose
    private FareConstruction fareConstruction;
    @SerializedName("fees")
    @Expose
    private Fees fees;
    @SerializedName("passengerTypeCode")
    @Expose
    private String passengerTypeCode;
    @SerializedName("surcharges")
    @Expose
    private Surcharges surcharges;
    @SerializedName("taxes")
    @Expose
    private Taxes taxes;
    @SerializedName("totalFare")
    @Expose
    private TotalFare totalFare;

    public BaseFare getBaseFare() {
        return baseFare;
    }

    public String getDiscountApplied() {
        return discountApplied;
    }

    public String getFareBaggageAllowance() {
        return fareBaggageAllowance;
    }

    public FareConstruction getFareConstruction() {
        return fareConstruction;
    }

    public Fees getFees() {
        return fees;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    public Surcharges getSurcharges() {
        return surcharges;
    }

    public Taxes getTaxes() {
        return taxes;
    }

    public TotalFare getTotalFare() {
        return totalFare;
    }

    public void setBaseFare(BaseFare baseFare) {
        this.baseFare = baseFare;
    }

    public void setDiscountApplied(String discountApplied) {
        this.discountApplied = discountApplied;
    }

    public void setFareBaggageAllowance(String fareBaggageAllowance) {
        this.fareBaggageAllowance = fareBaggageAllowance;
    }

    public void setFareConstruction(FareConstruction fareConstruction) {
        this.fareConstruction = fareConstruction;
    }

    public void setFees(Fees fees) {
        this.fees = fees;
    }

    public void setPassengerTypeCode(String passengerTypeCode) {
        this.passengerTypeCode = passengerTypeCode;
    }

    public void setSurcharges(Surcharges surcharges) {
        this.surcharges = surcharges;
    }

    public void setTaxes(Taxes taxes) {
        this.taxes = taxes;
    }

    public void setTotalFare(TotalFare totalFare) {
        this.totalFare = totalFare;
    }

}
