/*
 * Holds one wallet history entry as strings and carries it through a Parcel. The Parcel
 * constructor reads nineteen strings, from transactionType to cashbackDate, in exactly the order
 * writeToParcel writes them. The two lists must change together, or every later field shifts into
 * the wrong slot. Getters map the stored fields to display names, and three more build the text
 * the search screen matches.
 */
package app.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallet transaction-history row, read from the history reply's JSON (transaction_type,
 * txnrefno, amount, crruncy_type, created_date/time, trans_status, recharge_*, reciver_*,
 * cst_uniq_id, cashbak_*). Parcelable so a list can be handed to the search screen.
 */
public class Transaction implements Parcelable {
    /**
     * Every field is a String, so amounts and dates arrive as text and a null survives a parcel
     * round trip.
     */
    private String transactionType;
    /**
     * cardNo, billNo and traceNo are stored and parcelled but have no getter here.
     */
    private String cardNo;
    private String txnRefNo;
    private String amount;
    private String currencyType;
    private String billNo;
    private String traceNo;
    private String createdDate;
    private String createdTime;
    private String transStatus;
    private String rechargeAmount;
    private String receiverCustomerCode;
    private String receiverMobileNo;
    private String rechargeId;
    private String rechargeMobileNo;
    private String rechargeOperator;
    private String customerUniqueId;
    private String cashbackAmount;
    private String cashbackDate;

    /**
     * Empty constructor, so the setters can fill an entry field by field.
     */
    public Transaction() {
    }

    /**
     * Reads in writeToParcel's order, and readString gives back null wherever null was written.
     */
    protected Transaction(Parcel in) {
        transactionType = in.readString();
        cardNo = in.readString();
        txnRefNo = in.readString();
        amount = in.readString();
        currencyType = in.readString();
        billNo = in.readString();
        traceNo = in.readString();
        createdDate = in.readString();
        createdTime = in.readString();
        transStatus = in.readString();
        rechargeAmount = in.readString();
        receiverCustomerCode = in.readString();
        receiverMobileNo = in.readString();
        rechargeId = in.readString();
        rechargeMobileNo = in.readString();
        rechargeOperator = in.readString();
        customerUniqueId = in.readString();
        cashbackAmount = in.readString();
        cashbackDate = in.readString();
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTxnRefNo(String txnRefNo) {
        this.txnRefNo = txnRefNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setReceiverCustomerCode(String receiverCustomerCode) {
        this.receiverCustomerCode = receiverCustomerCode;
    }

    public void setReceiverMobileNo(String receiverMobileNo) {
        this.receiverMobileNo = receiverMobileNo;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setRechargeMobileNo(String rechargeMobileNo) {
        this.rechargeMobileNo = rechargeMobileNo;
    }

    public void setRechargeOperator(String rechargeOperator) {
        this.rechargeOperator = rechargeOperator;
    }

    public void setCustomerUniqueId(String customerUniqueId) {
        this.customerUniqueId = customerUniqueId;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setCashbackDate(String cashbackDate) {
        this.cashbackDate = cashbackDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currencyType;
    }

    /**
     * getCreatedDate and getDate both return createdDate.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public String getDate() {
        return createdDate;
    }

    public String getTime() {
        return createdTime;
    }

    public String getStatus() {
        return transStatus;
    }

    /**
     * The transaction id is the reference txnRefNo, the same value getSubtitle returns.
     */
    public String getTransId() {
        return txnRefNo;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    /**
     * The recharge id is separate from the wallet reference that getTransId returns.
     */
    public String getRechargeTransId() {
        return rechargeId;
    }

    public String getRechargeNumber() {
        return rechargeMobileNo;
    }

    /**
     * The operator is rechargeOperator, set only through setRechargeOperator.
     */
    public String getOperator() {
        return rechargeOperator;
    }

    /**
     * Returns the receiver's mobile, not the recharged number that getRechargeNumber gives.
     */
    public String getMobileNumber() {
        return receiverMobileNo;
    }

    /**
     * Returns the receiver customer code. getSenderNumber below returns the customer unique id.
     */
    public String getReceiverNumber() {
        return receiverCustomerCode;
    }

    public String getSenderNumber() {
        return customerUniqueId;
    }

    public String getCashBackAmount() {
        return cashbackAmount;
    }

    /**
     * Returns cashbackDate, since there is no separate cashback time field.
     */
    public String getCashBackTime() {
        return cashbackDate;
    }

    /** Heading searched on the search screen: the transaction type. */
    public String getTitle() {
        return transactionType;
    }

    /** Second line searched on the search screen: the transaction reference. */
    public String getSubtitle() {
        return txnRefNo;
    }

    /** Details searched on the search screen: amount, currency, date and time. */
    public String getDetails() {
        // Joins four fields with single spaces. An amount of 500 with currency AFN gives "500 AFN"
        // followed by the date and time, and a null part prints as "null".
        return amount + " " + currencyType + " " + createdDate + " " + createdTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionType);
        dest.writeString(cardNo);
        dest.writeString(txnRefNo);
        dest.writeString(amount);
        dest.writeString(currencyType);
        dest.writeString(billNo);
        dest.writeString(traceNo);
        dest.writeString(createdDate);
        dest.writeString(createdTime);
        dest.writeString(transStatus);
        dest.writeString(rechargeAmount);
        dest.writeString(receiverCustomerCode);
        dest.writeString(receiverMobileNo);
        dest.writeString(rechargeId);
        dest.writeString(rechargeMobileNo);
        dest.writeString(rechargeOperator);
        dest.writeString(customerUniqueId);
        dest.writeString(cashbackAmount);
        dest.writeString(cashbackDate);
    }

    /**
     * Parcel readers look up CREATOR to rebuild instances, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            // Used when Parcel reads typed arrays; every slot starts as null.
            return new Transaction[size];
        }
    };
}
