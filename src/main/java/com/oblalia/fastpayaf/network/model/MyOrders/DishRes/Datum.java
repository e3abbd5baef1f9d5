/*
 * Holds one entry of the "data" list in DishTransDataRes: fourteen string fields bound to JSON
 * keys, plus one int, lastID, that has no declared key. The class and every accessor are final, so
 * it cannot be subclassed. Gson still fills the private fields reflectively without going through
 * the setters, and every string stays null when its key is missing.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.DishRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Datum {

    @SerializedName("fp_trans_id")
    @Expose
    private String fpTransId;
    @SerializedName("id")
    @Expose
    private String id;
    private int lastID;
    /**
     * Amounts stay strings, so compare them numerically only after parsing; as text, "9.50" sorts
     * after "10.00".
     */
    @SerializedName("paid_amount")
    @Expose
    private String paidAmount;
    /**
     * The key is the singular "product_unit_length" while its neighbours use "products_"; keep
     * each annotation string exactly as the server sends it, or Gson silently leaves the field
     * null.
     */
    @SerializedName("product_unit_length")
    @Expose
    private String productUnitLength;
    @SerializedName("products_name")
    @Expose
    private String productsName;
    @SerializedName("products_price_retail")
    @Expose
    private String productsPriceRetail;
    @SerializedName("products_unit")
    @Expose
    private String productsUnit;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("subscription_bill_id")
    @Expose
    private String subscriptionBillId;
    @SerializedName("trans_date")
    @Expose
    private String transDate;
    @SerializedName("trans_time")
    @Expose
    private String transTime;
    /**
     * The "TV_" prefix is upper case, and Gson key matching is case-sensitive, so a key spelled
     * "tv_contact" would not bind here.
     */
    @SerializedName("TV_contact")
    @Expose
    private String tvContact;
    @SerializedName("TV_devices_id")
    @Expose
    private String tvDevicesId;
    @SerializedName("unique_id")
    @Expose
    private String uniqueId;

    public final String getFpTransId() {
        return this.fpTransId;
    }

    public final void setFpTransId(String fpTransId) {
        this.fpTransId = fpTransId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 until setLastID is called, unless Gson maps a "lastID" key as described on the
     * field.
     */
    public final int getLastID() {
        return this.lastID;
    }

    public final void setLastID(int lastID) {
        this.lastID = lastID;
    }

    public final String getPaidAmount() {
        return this.paidAmount;
    }

    public final void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public final String getProductUnitLength() {
        return this.productUnitLength;
    }

    public final void setProductUnitLength(String productUnitLength) {
        this.productUnitLength = productUnitLength;
    }

    public final String getProductsName() {
        return this.productsName;
    }

    public final void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public final String getProductsPriceRetail() {
        return this.productsPriceRetail;
    }

    public final void setProductsPriceRetail(String productsPriceRetail) {
        this.productsPriceRetail = productsPriceRetail;
    }

    public final String getProductsUnit() {
        return this.productsUnit;
    }

    public final void setProductsUnit(String productsUnit) {
        this.productsUnit = productsUnit;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getSubscriptionBillId() {
        return this.subscriptionBillId;
    }

    public final void setSubscriptionBillId(String subscriptionBillId) {
        this.subscriptionBillId = subscriptionBillId;
    }

    public final String getTransDate() {
        return this.transDate;
    }

    public final void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public final String getTransTime() {
        return this.transTime;
    }

    public final void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public final String getTvContact() {
        return this.tvContact;
    }

    public final void setTvContact(String tvContact) {
        this.tvContact = tvContact;
    }

    public final String getTvDevicesId() {
        return this.tvDevicesId;
    }

    public final void setTvDevicesId(String tvDevicesId) {
        this.tvDevicesId = tvDevicesId;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
