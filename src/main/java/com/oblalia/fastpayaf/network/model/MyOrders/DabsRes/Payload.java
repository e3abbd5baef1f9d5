/*
 * Holds one record of a "Payload" array as nine strings bound to the server's JSON keys; Gson
 * fills the fields directly, and the accessors only read and write them, with no parsing or
 * checks.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.DabsRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

/**
 * The keys mix forms such as "AccountNo", "BillNO" and "api_status"; each must match the server
 * exactly, case included, or the field stays null with no error.
 */
@SerializedName("AccountNo")
@Expose
private String accountNo;
@SerializedName("api_status")
@Expose
private String apiStatus;
/**
 * Kept as text, so parse before doing arithmetic, e.g. new BigDecimal("150.75"); null or
 * non-numeric text throws.
 */
@SerializedName("BillAmount")
@Expose
private String billAmount;
@SerializedName("BillNO")
@Expose
private String billNO;
@SerializedName("machine_no")
@Expose
private String machineNo;
@SerializedName("mobile_no")
@Expose
private String mobileNo;
/**
 * Date and time come as two separate strings with no format enforced.
 */
@SerializedName("trns_date")
@Expose
private String trnsDate;
@SerializedName("trns_time")
@Expose
private String trnsTime;
@SerializedName("uniq_id")
@Expose
private String uniqId;

public String getAccountNo() {
return accountNo;
}

public String getApiStatus() {
return apiStatus;
}

public String getBillAmount() {
return billAmount;
}

public String getBillNO() {
return billNO;
}

public String getMachineNo() {
return machineNo;
}

public String getMobileNo() {
return mobileNo;
}

public String getTrnsDate() {
return trnsDate;
}

public String getTrnsTime() {
return trnsTime;
}

public String getUniqId() {
return uniqId;
}

public void setAccountNo(String accountNo) {
this.accountNo = accountNo;
}

public void setApiStatus(String apiStatus) {
this.apiStatus = apiStatus;
}

public void setBillAmount(String billAmount) {
this.billAmount = billAmount;
}

public void setBillNO(String billNO) {
this.billNO = billNO;
}

public void setMachineNo(String machineNo) {
this.machineNo = machineNo;
}

public void setMobileNo(String mobileNo) {
this.mobileNo = mobileNo;
}

public void setTrnsDate(String trnsDate) {
this.trnsDate = trnsDate;
}

public void setTrnsTime(String trnsTime) {
this.trnsTime = trnsTime;
}

public void setUniqId(String uniqId) {
this.uniqId = uniqId;
}

}
