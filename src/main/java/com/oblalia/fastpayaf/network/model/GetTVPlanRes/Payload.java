/*
 * One plan entry parsed by Gson, holding a product id, name, prices, unit and unit length, plus
 * devices, a viewer id and contacts. The numeric fields are boxed Integers, so a missing key
 * leaves null rather than zero, and unboxing that null to int throws a NullPointerException.
 */
package com.oblalia.fastpayaf.network.model.GetTVPlanRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Payload {

    /**
     * The JSON key carries a trailing space and Gson matches keys exactly. Only a key spelled
     * "devices " with that space fills this field; "devices" without the space leaves it null.
     */
    @Expose
    @SerializedName("devices ")
    private Integer devices;
    @Expose
    @SerializedName("products_id")
    private Integer productsId;
    @Expose
    @SerializedName("products_name")
    private String productsName;
    /**
     * The price and the retail price come from separate keys, and nothing here relates one to the
     * other.
     */
    @Expose
    @SerializedName("products_price")
    private Integer productsPrice;
    @Expose
    @SerializedName("products_price_retail")
    private Integer productsPriceRetail;
    @Expose
    @SerializedName("products_unit")
    private String productsUnit;
    @Expose
    @SerializedName("products_unit_length")
    private Integer productsUnitLength;
    /**
     * The same trailing-space rule as devices applies: "viewers_id " must match character for
     * character.
     */
    @Expose
    @SerializedName("viewers_id ")
    private Integer viewersId;

    /**
     * The field starts as an empty string, so when its key is absent the getter returns "" instead
     * of null. This key also ends in a space.
     */
    @Expose
    @SerializedName("contacts ")
    private String contacts = "";

    public final String getContacts() {
        return this.contacts;
    }

    public final Integer getDevices() {
        return this.devices;
    }

    public final Integer getProductsId() {
        return this.productsId;
    }

    public final String getProductsName() {
        return this.productsName;
    }

    public final Integer getProductsPrice() {
        return this.productsPrice;
    }

    public final Integer getProductsPriceRetail() {
        return this.productsPriceRetail;
    }

    public final String getProductsUnit() {
        return this.productsUnit;
    }

    public final Integer getProductsUnitLength() {
        return this.productsUnitLength;
    }

    public final Integer getViewersId() {
        return this.viewersId;
    }

    public final void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public final void setDevices(Integer devices) {
        this.devices = devices;
    }

    public final void setProductsId(Integer productsId) {
        this.productsId = productsId;
    }

    public final void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public final void setProductsPrice(Integer productsPrice) {
        this.productsPrice = productsPrice;
    }

    public final void setProductsPriceRetail(Integer productsPriceRetail) {
        this.productsPriceRetail = productsPriceRetail;
    }

    public final void setProductsUnit(String productsUnit) {
        this.productsUnit = productsUnit;
    }

    public final void setProductsUnitLength(Integer productsUnitLength) {
        this.productsUnitLength = productsUnitLength;
    }

    public final void setViewersId(Integer viewersId) {
        this.viewersId = viewersId;
    }
}
