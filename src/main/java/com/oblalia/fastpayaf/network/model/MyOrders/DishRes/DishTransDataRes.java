/*
 * Top-level Gson target for a paged response: a "data" array of Datum rows, paging counters and a
 * "response" string, all kept as text and left null when their keys are absent.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.DishRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DishTransDataRes {

    @SerializedName("currentPage")
    @Expose
    private String currentPage;
    @SerializedName("data")
    @Expose
    private List<Datum> data;
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * "Total_item" is capitalised, unlike the camelCase "currentPage" and "totalPage"; the
     * annotation, not the field name, decides which key binds.
     */
    @SerializedName("Total_item")
    @Expose
    private String totalItem;
    @SerializedName("totalPage")
    @Expose
    private String totalPage;

    /**
     * Page numbers are strings, so convert them with Integer.parseInt before comparing currentPage
     * to totalPage; as text, "10" compares smaller than "9".
     */
    public final String getCurrentPage() {
        return this.currentPage;
    }

    public final void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public final List<Datum> getData() {
        return this.data;
    }

    public final void setData(List<Datum> data) {
        this.data = data;
    }

    public final String getResponse() {
        return this.response;
    }

    public final void setResponse(String response) {
        this.response = response;
    }

    public final String getTotalItem() {
        return this.totalItem;
    }

    public final void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public final String getTotalPage() {
        return this.totalPage;
    }

    public final void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
