/*
 * Holds the status block of a UPAY payload, which the RechargePlans payload also uses: a code,
 * description and server time that Gson reads as strings.
 */
package com.oblalia.fastpayaf.network.model.UPAYAccountRes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Result {
    /**
     * This key is lowercase code, while Description and ServerTime start with capitals; each must
     * match the JSON exactly.
     */
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getServerTime() {
        return this.serverTime;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
