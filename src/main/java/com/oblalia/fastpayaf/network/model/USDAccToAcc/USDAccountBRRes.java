/*
 * Top-level response whose only key, USDaccountBR, holds an array of USDaccountBR blocks; the list
 * is null if that key is absent.
 */
package com.oblalia.fastpayaf.network.model.USDAccToAcc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class USDAccountBRRes {

    @SerializedName("USDaccountBR")
    @Expose
    private List<USDaccountBR> accountBR = null;

    public List<USDaccountBR> getAccountBR() {
        return accountBR;
    }

    public void setAccountBR(List<USDaccountBR> accountBR) {
        this.accountBR = accountBR;
    }

}
