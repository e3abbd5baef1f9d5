/*
 * One payload element of the availability response, holding the AvailabilityResultList object
 * found under availabilityResultList; GetAvailabilityOWReq keeps these elements in its Payload
 * list.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload implements Serializable
{

    @SerializedName("availabilityResultList")
    @Expose
    private AvailabilityResultList availabilityResultList;

    public AvailabilityResultList getAvailabilityResultList() {
        return availabilityResultList;
    }

    public void setAvailabilityResultList(AvailabilityResultList availabilityResultList) {
        this.availabilityResultList = availabilityResultList;
    }

}
