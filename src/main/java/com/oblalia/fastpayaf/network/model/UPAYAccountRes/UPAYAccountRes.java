/*
 * Top-level Gson target for a UPAY account check response: the UPAYServiceAccountCheck JSON array
 * becomes a list of check entries.
 */
package com.oblalia.fastpayaf.network.model.UPAYAccountRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UPAYAccountRes {
    /**
     * Null when the response lacks the UPAYServiceAccountCheck key; the getter then returns null,
     * not an empty list.
     */
    @Expose
    @SerializedName("UPAYServiceAccountCheck")
    private List<UPAYServiceAccountCheck> uPAYServiceAccountCheck;

    public final List<UPAYServiceAccountCheck> getUPAYServiceAccountCheck() {
        return this.uPAYServiceAccountCheck;
    }

    public final void setUPAYServiceAccountCheck(List<UPAYServiceAccountCheck> uPAYServiceAccountCheck) {
        this.uPAYServiceAccountCheck = uPAYServiceAccountCheck;
    }
}
