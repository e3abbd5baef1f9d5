/*
 * Gson model of a recharge insert response under "TokenRechargeTrans", where each entry has a
 * code, message, status and payloads pairing a recharge id with a URL.
 */
package com.oblalia.fastpayaf.network.model.prepaid_recharge

import com.google.gson.annotations.SerializedName

data class InsertRechargeAziziRes(
    @SerializedName("TokenRechargeTrans")
    val tokenRechargeTrans: List<TokenRechargeTran>
) {
    data class TokenRechargeTran(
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
            @SerializedName("URL")
            val url: String
        )
    }
}
