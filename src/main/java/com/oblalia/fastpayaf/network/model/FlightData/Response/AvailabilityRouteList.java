/*
 * Wraps a single AvailabilityByDateList under the JSON key availabilityByDateList, and is the
 * middle link between AvailabilityResultList and the option list.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailabilityRouteList implements Serializable{

    /**
     * Null when the key is absent, so callers that chain getters down to the options should check
     * it first.
     */
    @Expose
    @SerializedName("availabilityByDateList")
    private AvailabilityByDateList availabilityByDateList;

    public AvailabilityByDateList getAvailabilityByDateList() {
        return availabilityByDateList;
    }

    public void setAvailabilityByDateList(AvailabilityByDateList availabilityByDateList) {
        this.availabilityByDateList = availabilityByDateList;
    }

}
