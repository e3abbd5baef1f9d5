/*
 * Gson model of a recharge insert response under "AIBRechargeTrans", where each entry has a code,
 * message, status and payloads pairing a recharge id with a reference.
 */
package com.oblalia.fastpayaf.network.model.prepaid_recharge

import com.google.gson.annotations.SerializedName

data class InsertRechargeAibRes(
    @SerializedName("AIBRechargeTrans")
    val aibRechargeTrans: List<AIBRechargeTran>
) {
    /**
     * The types are non-null, but Gson fills fields by reflection, so a key absent from the JSON
     * still leaves null.
     */
    data class AIBRechargeTran(
        @SerializedName("Code")
        val code: String,
        @SerializedName("Message")
        val message: String,
        @SerializedName("Payload")
        val payload: List<Payload>,
        @SerializedName("Status")
        val status: String
    ) {
        data class Payload(
            @SerializedName("RechargeId")
            val rechargeId: String,
            @SerializedName("reference")
            val reference: String
        )
    }
}
