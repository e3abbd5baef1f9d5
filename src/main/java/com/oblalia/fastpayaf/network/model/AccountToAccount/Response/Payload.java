/*
 * Holds one transfer row as plain strings that Gson binds by the annotated keys. A key missing
 * from the row leaves its field null, and amount, date and time all arrive as text, so any
 * arithmetic or date handling has to parse them first.
 */
package com.oblalia.fastpayaf.network.model.AccountToAccount.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account-to-account transfer; keys as in the KamAgent rows of getDetailsKamATA.
 */
public class Payload {

    /**
     * Gson matches the key exactly as written here, so changing the annotation leaves this field
     * null for the same reply.
     */
    @SerializedName("amout")
    @Expose
    private String amout;
    @SerializedName("receiver_account")
    @Expose
    private String receiver_account;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Date and time are separate keys, so a caller that needs one timestamp joins the two strings
     * itself.
     */
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;
    @SerializedName("transaction_time")
    @Expose
    private String transactionTime;

    public String getAmout() {
        return amout;
    }

    public String getReceiver_account() {
        return receiver_account;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setAmout(String amout) {
        this.amout = amout;
    }

    public void setReceiver_account(String receiver_account) {
        this.receiver_account = receiver_account;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

}
