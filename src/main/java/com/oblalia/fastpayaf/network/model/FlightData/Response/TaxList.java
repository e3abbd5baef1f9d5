/*
 * Describes one tax: its TaxAmount plus code and type strings. Taxes holds only a total and has no
 * field of this type.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxList implements Serializable
{

    /**
     * Null when taxAmount is absent from the JSON, so check it before reading its value.
     */
    @SerializedName("taxAmount")
    @Expose
    private TaxAmount taxAmount;
    @SerializedName("taxCode")
    @Expose
    private String taxCode;
    @SerializedName("taxType")
    @Expose
    private String taxType;

    public TaxAmount getTaxAmount() {
        return taxAmount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxAmount(TaxAmount taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

}
