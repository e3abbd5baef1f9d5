/*
 * Gson reads the JSON key "URL" into uRL. getURL and setURL read and replace it, and the value
 * stays null when the reply lacks that key.
 */
package com.oblalia.fastpayaf.network.model.USDAccToAcc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the bank page address that RegisterAccount opens to register the account.
 */
public class Payload {

    @SerializedName("URL")
    @Expose
    private String uRL;

    public String getURL() {
        return uRL;
    }

    public void setURL(String uRL) {
        this.uRL = uRL;
    }

}
