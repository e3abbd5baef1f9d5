/*
 * Top-level object for the one-way availability response: Gson reads the array under
 * GetAvailability_OW_req into a list of GetAvailabilityOWReq, each holding a status and a Payload
 * list.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseGetAvailabilityOWReq implements Serializable
{

    @SerializedName("GetAvailability_OW_req")
    @Expose
    private List<GetAvailabilityOWReq> getAvailabilityOWReq = null;

    public List<GetAvailabilityOWReq> getGetAvailabilityOWReq() {
        return getAvailabilityOWReq;
    }

    public void setGetAvailabilityOWReq(List<GetAvailabilityOWReq> getAvailabilityOWReq) {
        this.getAvailabilityOWReq = getAvailabilityOWReq;
    }

}
