/*
 * Maps one product entry of a recharge plan: Gson reads the Key, USD and Value JSON keys into
 * three strings, with plain accessors.
 */
package com.oblalia.fastpayaf.network.model.RechargePlans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductList {

    @SerializedName("Key")
    @Expose
    private String key;
    /**
     * The field name usd differs from the JSON key USD; the annotation, not the field name,
     * decides the match.
     */
    @SerializedName("USD")
    @Expose
    private String usd;
    @SerializedName("Value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getUsd() {
        return usd;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUsd(String usd) {
        this.usd = usd;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
