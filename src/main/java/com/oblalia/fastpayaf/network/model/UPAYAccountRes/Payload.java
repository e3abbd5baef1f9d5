/*
 * Gson target for one payload entry of a UPAY service account check. It carries account, country,
 * exchange rate, service id and service name as strings, a list of UPAYAccountRes ProductList
 * items, and a Result status block. It uses the same keys as the RechargePlans Payload, but its
 * product type adds an AFN amount and its members are final.
 */
package com.oblalia.fastpayaf.network.model.UPAYAccountRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Payload {
    @Expose
    @SerializedName("Account")
    private String account;

    @Expose
    @SerializedName("CountryName")
    private String countryName;

    @Expose
    @SerializedName("ExchangeRate")
    private String exchangeRate;

    /**
     * Unlike the RechargePlans Payload, this field has no null initializer, but it is still null
     * when the key is missing.
     */
    @Expose
    @SerializedName("ProductList")
    private List<ProductList> productList;

    /**
     * The same Result type the RechargePlans Payload imports, so both responses share it.
     */
    @Expose
    @SerializedName("Result")
    private Result result;

    @Expose
    @SerializedName("ServiceId")
    private String serviceId;

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    public final String getAccount() {
        return this.account;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final String getExchangeRate() {
        return this.exchangeRate;
    }

    public final List<ProductList> getProductList() {
        return this.productList;
    }

    public final Result getResult() {
        return this.result;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public final void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

    public final void setResult(Result result) {
        this.result = result;
    }

    public final void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
