/*
 * Wraps one page of history results: Gson fills the paging counters and the list of Datum entries
 * from the response body, and callers read them through the getters. Paging values are strings, so
 * comparing or counting pages means parsing them first.
 */
package com.oblalia.fastpayaf.network.model.UPAYHistoryRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPAYHistoryRes {

    @SerializedName("currentPage")
    @Expose
    private String currentPage;
    /**
     * Stays null, not empty, when the key is missing from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("response")
    @Expose
    private String response;
    /**
     * This key's casing differs from its siblings; it must match the server's exact spelling or
     * the field stays null.
     */
    @SerializedName("Total_item")
    @Expose
    private String totalItem;
    @SerializedName("totalPage")
    @Expose
    private String totalPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public List<Datum> getData() {
        return data;
    }

    public String getResponse() {
        return response;
    }

    public String getTotalItem() {
        return totalItem;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

}
