/*
 * Carries the company name and registration id found by the QR lookup, both bound by Gson as
 * strings. A key missing from the reply leaves its field null, so any code that shows them has to
 * check for null.
 */
package com.oblalia.fastpayaf.network.model.CompanyDetailRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("registration_id")
    @Expose
    private String registration_id;

    public String getCompanyName() {
        return companyName;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

}
