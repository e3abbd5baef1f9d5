/*
 * Root of the company QR lookup reply: the "companyQRdetail" array, whose entries each carry
 * status strings and one Payload. The field is null when the key is missing.
 */
package com.oblalia.fastpayaf.network.model.CompanyDetailRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyDetailRes {

    @SerializedName("companyQRdetail")
    @Expose
    private List<CompanyQRdetail> companyQRdetail = null;

    public List<CompanyQRdetail> getCompanyQRdetail() {
        return companyQRdetail;
    }

    public void setCompanyQRdetail(List<CompanyQRdetail> companyQRdetail) {
        this.companyQRdetail = companyQRdetail;
    }

}
