/*
 * Wraps a single AvailabilityRouteList, which in turn wraps one AvailabilityByDateList, so the
 * options are reached through three getters.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityResultList implements Serializable {

    /**
     * This is one object, not a list, so Gson expects a JSON object under this key.
     */
    @Expose
    @SerializedName("availabilityRouteList")
    private AvailabilityRouteList availabilityRouteList;

    public AvailabilityRouteList getAvailabilityRouteList() {
        return availabilityRouteList;
    }

    public void setAvailabilityRouteList(AvailabilityRouteList availabilityRouteList) {
        this.availabilityRouteList = availabilityRouteList;
    }

}
