/*
 * Maps one service entry of the service-details response: an image URL, an ID and a display name,
 * each copied verbatim from its capitalised JSON key and read back through plain getters and
 * setters.
 */
package com.oblalia.fastpayaf.network.model.UPAYServiceDetailsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    /**
     * Gson matches on the annotation string, not the field name, so only a change to that string
     * alters which JSON key is read.
     */
    @SerializedName("IMGURL")
    @Expose
    private String iMGURL;
    @SerializedName("ServiceID")
    @Expose
    private String serviceID;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getIMGURL() {
        return iMGURL;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setIMGURL(String iMGURL) {
        this.iMGURL = iMGURL;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

}
