/*
 * Gson fills the list from the "accountBR" array. An absent or null key leaves it null and an
 * empty array gives an empty list, so callers must handle both before reading an entry.
 */
package com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDaccountBR;

/**
 * AFN counterpart of USDAccountBRRes: the "accountBR" array has the same Code/Message/Payload
 * entries as "USDaccountBR", so it reuses USDaccountBR for them.
 */
public class AccountBRRes {

    @SerializedName("accountBR")
    @Expose
    private List<USDaccountBR> accountBR = null;

    public List<USDaccountBR> getAccountBR() {
        return accountBR;
    }

    public void setAccountBR(List<USDaccountBR> accountBR) {
        this.accountBR = accountBR;
    }

}
