/*
 * Outermost wrapper whose only field is the list under the JSON key "GetTVPlan". The list is null
 * when that key is missing.
 */
package com.oblalia.fastpayaf.network.model.GetTVPlanRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetTVPlanRes {

    @Expose
    @SerializedName("GetTVPlan")
    private List<GetTVPlan> getTVPlan;

    public final List<GetTVPlan> getGetTVPlan() {
        return this.getTVPlan;
    }

    public final void setGetTVPlan(List<GetTVPlan> getTVPlan) {
        this.getTVPlan = getTVPlan;
    }
}
