/*
 * Maps one product entry of a UPAY account check: Gson reads the AFN, Key, USD and Value JSON keys
 * into strings, with plain accessors.
 */
package com.oblalia.fastpayaf.network.model.UPAYAccountRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProductList {
    /**
     * The field names aFN and uSD keep the JSON key casing behind a lowercase first letter, and
     * the accessor names follow them as getAFN and getUSD.
     */
    @Expose
    @SerializedName("AFN")
    private String aFN;

    @Expose
    @SerializedName("Key")
    private String key;

    @Expose
    @SerializedName("USD")
    private String uSD;

    @Expose
    @SerializedName("Value")
    private String value;

    public final String getAFN() {
        return this.aFN;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getUSD() {
        return this.uSD;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setAFN(String aFN) {
        this.aFN = aFN;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setUSD(String uSD) {
        this.uSD = uSD;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
