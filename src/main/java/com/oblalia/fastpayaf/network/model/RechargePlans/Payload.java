/*
 * Gson target for one element of the Payload array in a recharge-plan entry. It carries account,
 * country, exchange rate, service id and service name as strings, a list of same-package
 * ProductList items, and a Result reused from the UPAYAccountRes package. The accessors just read
 * and write fields, so nothing here checks or converts values.
 */
package com.oblalia.fastpayaf.network.model.RechargePlans;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.Result;

public class Payload {

    @SerializedName("Account")
    @Expose
    private String account;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    /**
     * Kept as a String, so any arithmetic on the rate needs the caller to parse it first.
     */
    @SerializedName("ExchangeRate")
    @Expose
    private String exchangeRate;
    /**
     * ProductList here resolves to the RechargePlans class, which has no AFN field, unlike the
     * UPAYAccountRes version; the field stays null when the key is absent.
     */
    @SerializedName("ProductList")
    @Expose
    private List<ProductList> productList = null;
    /**
     * Result comes from the UPAYAccountRes import, so changing that class changes what both
     * responses read.
     */
    @SerializedName("Result")
    @Expose
    private Result result;
    @SerializedName("ServiceId")
    @Expose
    private String serviceId;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;

    public String getAccount() {
        return account;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public Result getResult() {
        return result;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

}
