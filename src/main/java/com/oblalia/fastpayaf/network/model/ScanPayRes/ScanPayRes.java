/*
 * Wraps a paged scan-and-pay response: Gson fills the data list with Datum records and keeps the
 * paging values and response text as strings. The accessors are plain reads and writes.
 */
package com.oblalia.fastpayaf.network.model.ScanPayRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ScanPayRes {
    /**
     * Page numbers are strings, so a caller that compares currentPage with totalPage to decide
     * whether to load more must parse both first.
     */
    @Expose
    @SerializedName("currentPage")
    private String currentPage;

    @Expose
    @SerializedName("data")
    private List<Datum> data;

    @Expose
    @SerializedName("response")
    private String response;

    /**
     * The key is Total_item, with a capital T and an underscore, unlike the camelCase paging keys
     * beside it.
     */
    @Expose
    @SerializedName("Total_item")
    private String totalItem;

    @Expose
    @SerializedName("totalPage")
    private String totalPage;

    public final String getCurrentPage() {
        return this.currentPage;
    }

    public final List<Datum> getData() {
        return this.data;
    }

    public final String getResponse() {
        return this.response;
    }

    public final String getTotalItem() {
        return this.totalItem;
    }

    public final String getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public final void setData(List<Datum> data) {
        this.data = data;
    }

    public final void setResponse(String response) {
        this.response = response;
    }

    public final void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public final void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
