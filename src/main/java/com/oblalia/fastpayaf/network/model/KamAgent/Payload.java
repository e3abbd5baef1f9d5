/*
 * Flat record of one transaction from the agent detail call, with every field kept as a String
 * exactly as sent. Gson fills each field from the snake_case key in its annotation. Because the
 * Java names and JSON keys differ, changing a key means editing the annotation, not renaming the
 * field. Any key missing from the JSON leaves its field null.
 */
package com.oblalia.fastpayaf.network.model.KamAgent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload {

    /**
     * The key is spelled "amout" and must stay that way to match the JSON. The value is text, so
     * for example "1500.00" must be parsed before it can be added to anything.
     */
    @Expose
    @SerializedName("amout")
    private String amout;
    @Expose
    @SerializedName("bill_no")
    private String billNo;
    @Expose
    @SerializedName("company_name")
    private String companyName;
    /**
     * The currency travels as its own string beside amout, not inside it.
     */
    @Expose
    @SerializedName("currency_type")
    private String currencyType;
    @Expose
    @SerializedName("kam_agent_id")
    private String kamAgentId;
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @Expose
    @SerializedName("receiver_account")
    private String receiverAccount;
    /**
     * The response code and reason arrive as two separate strings, and this class does not check
     * one against the other.
     */
    @Expose
    @SerializedName("respcode")
    private String respcode;
    @Expose
    @SerializedName("respreason")
    private String respreason;
    /**
     * The sender and receiver accounts are independent strings, and nothing here checks that they
     * differ.
     */
    @Expose
    @SerializedName("sender_account")
    private String senderAccount;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * The date and time come in two separate fields, and no format is checked here, so a caller
     * that needs a single moment must join and parse them itself.
     */
    @Expose
    @SerializedName("transaction_date")
    private String transactionDate;
    @Expose
    @SerializedName("transaction_time")
    private String transactionTime;
    @Expose
    @SerializedName("transaction_type")
    private String transactionType;
    /**
     * Read from "unique_id". Any uniqueness depends on the JSON producer, since this class only
     * stores the text.
     */
    @Expose
    @SerializedName("unique_id")
    private String uniqueId;

    public String getAmout() {
        return amout;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getKamAgentId() {
        return kamAgentId;
    }

    public void setKamAgentId(String kamAgentId) {
        this.kamAgentId = kamAgentId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getRespreason() {
        return respreason;
    }

    public void setRespreason(String respreason) {
        this.respreason = respreason;
    }

    public String getSenderAccount() {
        return senderAccount;
    }

    public void setSenderAccount(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

}
