/*
 * Gson model of a recharge response: the top-level "APSRechargeTrans" array holds result entries,
 * each with a code, message, status and payloads carrying recharge ids.
 */
package com.oblalia.fastpayaf.network.model.prepaid_recharge

import com.google.gson.annotations.SerializedName

data class APSRechargeTrans(
    @SerializedName("APSRechargeTrans")
    val apsRechargeTrans: List<APSRechargeTran?>
) {
    /**
     * Every field is nullable, so a missing or null JSON key becomes null here instead of failing
     * parsing.
     */
    data class APSRechargeTran(
        @SerializedName("Code")
        val code: String?,
        @SerializedName("Message")
        val message: String?,
        @SerializedName("Payload")
        val payload: List<Payload?>?,
        @SerializedName("Status")
        val status: String?
    ) {
        data class Payload(
            @SerializedName("RechargeId")
            val rechargeId: String?
        )
    }
}
