/*
 * Holds one record of a paged history response as Gson maps it from JSON. Each field is bound to
 * the exact key in its @SerializedName, and @Expose keeps it included when Gson is built to skip
 * unexposed fields. Values stay as received, so dates, times and amounts arrive as text and any
 * parsing falls to the caller; the getters and setters only read and write the fields.
 */
package com.oblalia.fastpayaf.network.model.UPAYHistoryRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bank_type")
    @Expose
    private String bankType;
    /**
     * Date and time come as two separate strings; nothing here joins or checks them.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;
    @SerializedName("create_time")
    @Expose
    private String createTime;
    @SerializedName("fp_id")
    @Expose
    private String fpId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The amount is text, so a caller doing sums must parse it and handle a null or non-numeric
     * value.
     */
    @SerializedName("paid_amount_afn")
    @Expose
    private String paidAmountAfn;
    /**
     * Typed Object so any JSON value fits: Gson yields a String, Double, Boolean, list, map or
     * null depending on what the key holds.
     */
    @SerializedName("result_description")
    @Expose
    private Object resultDescription;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("status")
    @Expose
    private String status;

    public String getBankType() {
        return bankType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFpId() {
        return fpId;
    }

    public String getId() {
        return id;
    }

    public String getPaidAmountAfn() {
        return paidAmountAfn;
    }

    public Object getResultDescription() {
        return resultDescription;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStatus() {
        return status;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFpId(String fpId) {
        this.fpId = fpId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaidAmountAfn(String paidAmountAfn) {
        this.paidAmountAfn = paidAmountAfn;
    }

    public void setResultDescription(Object resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
