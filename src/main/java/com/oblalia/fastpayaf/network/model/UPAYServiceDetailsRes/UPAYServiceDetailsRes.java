/*
 * Top-level shape of the service-details response: a single key holding an array of
 * UPAYServiceDetail blocks, so a caller reaches the service entries by picking a block from this
 * list and then reading its payload.
 */
package com.oblalia.fastpayaf.network.model.UPAYServiceDetailsRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPAYServiceDetailsRes {

    @SerializedName("UPAYServiceDetails")
    @Expose
    private List<UPAYServiceDetail> uPAYServiceDetails = null;

    public List<UPAYServiceDetail> getUPAYServiceDetails() {
        return uPAYServiceDetails;
    }

    public void setUPAYServiceDetails(List<UPAYServiceDetail> uPAYServiceDetails) {
        this.uPAYServiceDetails = uPAYServiceDetails;
    }

}
