/*
 * Top-level Gson target for a recharge-plan response: the INTRECDetails JSON array becomes a list
 * of InternationalNumberDetail entries, each holding its own payload list.
 */
package com.oblalia.fastpayaf.network.model.RechargePlans;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePlans {

    /**
     * Null until Gson finds the INTRECDetails key.
     */
    @SerializedName("INTRECDetails")
    @Expose
    private List<InternationalNumberDetail> internationalNumberDetails = null;

    public List<InternationalNumberDetail> getInternationalNumberDetails() {
        return internationalNumberDetails;
    }

    public void setInternationalNumberDetails(List<InternationalNumberDetail> internationalNumberDetails) {
        this.internationalNumberDetails = internationalNumberDetails;
    }

}
