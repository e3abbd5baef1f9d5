/*
 * Groups the totals of a priced itinerary: overall amount, base fare, discount, other fees,
 * penalty, service charge, surcharge and tax, plus an equivalent-amount list. Each total has its
 * own nested type. The overall amount uses TotalAmount___, a different class from the TotalAmount
 * in Fees and the TotalAmount_ in Surcharges, even though all three are read from a key named
 * totalAmount. The getters and setters do no arithmetic, so no rule ties totalAmount to the sum of
 * the other fields; a caller wanting that check must add them itself after parsing each value.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PricingOverview implements Serializable
{

    /**
     * The key is named as a list but the field is typed as one object; if the response sends a
     * JSON array here, Gson fails to parse the whole response.
     */
    @SerializedName("equivTotalAmountList")
    @Expose
    private EquivTotalAmountList equivTotalAmountList;
    @SerializedName("totalAmount")
    @Expose
    private TotalAmount___ totalAmount;
    @SerializedName("totalBaseFare")
    @Expose
    private TotalBaseFare totalBaseFare;
    @SerializedName("totalDiscount")
    @Expose
    private TotalDiscount totalDiscount;
    @SerializedName("totalOtherFee")
    @Expose
    private TotalOtherFee totalOtherFee;
    @SerializedName("totalPenalty")
    @Expose
    private TotalPenalty totalPenalty;
    @SerializedName("totalServiceCharge")
    @Expose
    private TotalServiceCharge totalServiceCharge;
    @SerializedName("totalSurcharge")
    @Expose
    private TotalSurcharge totalSurcharge;
    @SerializedName("totalTax")
    @Expose
    private TotalTax totalTax;

    public EquivTotalAmountList getEquivTotalAmountList() {
        return equivTotalAmountList;
    }

    public TotalAmount___ getTotalAmount() {
        return totalAmount;
    }

    public TotalBaseFare getTotalBaseFare() {
        return totalBaseFare;
    }

    public TotalDiscount getTotalDiscount() {
        return totalDiscount;
    }

    public TotalOtherFee getTotalOtherFee() {
        return totalOtherFee;
    }

    public TotalPenalty getTotalPenalty() {
        return totalPenalty;
    }

    public TotalServiceCharge getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public TotalSurcharge getTotalSurcharge() {
        return totalSurcharge;
    }

    public TotalTax getTotalTax() {
        return totalTax;
    }

    public void setEquivTotalAmountList(EquivTotalAmountList equivTotalAmountList) {
        this.equivTotalAmountList = equivTotalAmountList;
    }

    public void setTotalAmount(TotalAmount___ totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalBaseFare(TotalBaseFare totalBaseFare) {
        this.totalBaseFare = totalBaseFare;
    }

    public void setTotalDiscount(TotalDiscount totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalOtherFee(TotalOtherFee totalOtherFee) {
        this.totalOtherFee = totalOtherFee;
    }

    public void setTotalPenalty(TotalPenalty totalPenalty) {
        this.totalPenalty = totalPenalty;
    }

    public void setTotalServiceCharge(TotalServiceCharge totalServiceCharge) {
        this.totalServiceCharge = totalServiceCharge;
    }

    public void setTotalSurcharge(TotalSurcharge totalSurcharge) {
        this.totalSurcharge = totalSurcharge;
    }

    public void setTotalTax(TotalTax totalTax) {
        this.totalTax = totalTax;
    }

}
