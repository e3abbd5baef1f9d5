/*
 * Gson target for one record inside the data array of a scan-and-pay listing. It holds bill
 * numbers, amount, company, bank type, status, ids, and creation date and time, all as strings.
 * Every member is a plain accessor, and the final class and final methods keep subclasses from
 * overriding them. No field is parsed or validated here, so callers convert amounts and dates
 * themselves.
 */
package com.oblalia.fastpayaf.network.model.ScanPayRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Datum {
    @Expose
    @SerializedName("bank_type")
    private String bankType;

    /**
     * The amount arrives as text; converting it to a number is left to the caller.
     */
    @Expose
    @SerializedName("company_bill_amount")
    private String companyBillAmount;

    @Expose
    @SerializedName("company_bill_no")
    private String companyBillNo;

    @Expose
    @SerializedName("company_name")
    private String companyName;

    /**
     * Date and time come as two separate keys and stay separate here, so showing a full timestamp
     * means joining them.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("created_time")
    private String createdTime;

    /**
     * The JSON key must be spelled discreption exactly as written for Gson to fill this field.
     */
    @Expose
    @SerializedName("discreption")
    private String discreption;

    /**
     * The key uses mixed case, fastPay_bill_no, and SerializedName matching is case sensitive.
     */
    @Expose
    @SerializedName("fastPay_bill_no")
    private String fastPayBillNo;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("unique_id")
    private String uniqueId;

    public final String getBankType() {
        return this.bankType;
    }

    public final String getCompanyBillAmount() {
        return this.companyBillAmount;
    }

    public final String getCompanyBillNo() {
        return this.companyBillNo;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getCreatedTime() {
        return this.createdTime;
    }

    public final String getDiscreption() {
        return this.discreption;
    }

    public final String getFastPayBillNo() {
        return this.fastPayBillNo;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public final void setCompanyBillAmount(String companyBillAmount) {
        this.companyBillAmount = companyBillAmount;
    }

    public final void setCompanyBillNo(String companyBillNo) {
        this.companyBillNo = companyBillNo;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public final void setDiscreption(String discreption) {
        this.discreption = discreption;
    }

    public final void setFastPayBillNo(String fastPayBillNo) {
        this.fastPayBillNo = fastPayBillNo;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
