/*
 * Gson fills the list from the JSON key "getDetails". The field starts null, so the getter returns
 * null when the key is absent or the object was built directly.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDetailsRes {

    @SerializedName("getDetails")
    @Expose
    private List<GetDetail> getDetails = null;

    public List<GetDetail> getGetDetails() {
        return getDetails;
    }

    public void setGetDetails(List<GetDetail> getDetails) {
        this.getDetails = getDetails;
    }

}
