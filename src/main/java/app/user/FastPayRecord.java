/*
 * Holds one international recharge entry as strings, set field by field while the reply is read.
 * No value is parsed or checked. The getters expose only the fields the history list shows, under
 * display names. The transaction id comes from transId, not upayTransId.
 */
package app.user;

/**
 * One international (UPAY) recharge-history row, read from the history reply's JSON: the
 * amount shown is the total paid, the operator is the service name.
 */
public class FastPayRecord {
    private String id;
    private String status;
    private String transId;
    private String createdTime;
    private String createdDate;
    /**
     * Kept apart from transId, and no getter in this class returns it.
     */
    private String upayTransId;
    private String resultDescription;
    private String resultCode;
    private String bankType;
    /**
     * Only paidAmount feeds getAmount. The AFN, USD and SOM amounts and the charges are stored but
     * have no getter here.
     */
    private String paidAmount;
    private String afnAmount;
    private String usdAmount;
    private String somAmount;
    private String flatCharges;
    private String chargePercentage;
    private String rechargePlan;
    private String serviceName;
    private String rechargeMobileNo;
    private String serviceId;
    private String countryName;

    /**
     * Each setter stores its argument as given, and a null stays null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpayTransId(String upayTransId) {
        this.upayTransId = upayTransId;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setAfnAmount(String afnAmount) {
        this.afnAmount = afnAmount;
    }

    public void setUsdAmount(String usdAmount) {
        this.usdAmount = usdAmount;
    }

    public void setSomAmount(String somAmount) {
        this.somAmount = somAmount;
    }

    public void setFlatCharges(String flatCharges) {
        this.flatCharges = flatCharges;
    }

    public void setChargePercentage(String chargePercentage) {
        this.chargePercentage = chargePercentage;
    }

    public void setRechargePlan(String rechargePlan) {
        this.rechargePlan = rechargePlan;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRechargeMobileNo(String rechargeMobileNo) {
        this.rechargeMobileNo = rechargeMobileNo;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns transId, the same field setTransId fills.
     */
    public String getTransactionId() {
        return transId;
    }

    public String getAmount() {
        return paidAmount;
    }

    /**
     * Date and time come back as two separate strings, just as they were set.
     */
    public String getDate() {
        return createdDate;
    }

    public String getTime() {
        return createdTime;
    }

    public String getMobileNumber() {
        return rechargeMobileNo;
    }

    public String getOperator() {
        return serviceName;
    }

    /**
     * Returns the status exactly as set, with no mapping to other values.
     */
    public String getStatus() {
        return status;
    }
}
