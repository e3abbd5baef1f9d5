/*
 * Gson model for a response whose lastFive list holds entries with Code, Message and Status
 * strings plus a list of Recharge records. Each record gives identity, mobile number, customer id,
 * amount and network name, all as strings.
 */
package com.oblalia.fastpayaf.network.model.lastfive

import com.google.gson.annotations.SerializedName

data class lastFiveResponse(
    @SerializedName("lastFive")
    val lastfive: List<lastFive>
)
{
    data class lastFive(
        @SerializedName("Code")
        val Code: String,
        @SerializedName("Message")
        val Message: String,
        @SerializedName("Status")
        val Status: String,
        @SerializedName("Recharge")
        val rechargeList: List<Recharge>
    )
    {
        data class Recharge(
            @SerializedName("rechrg_identity")
            val rechrg_identity: String,
            @SerializedName("recharge_mobile_no")
            val recharge_mobile_no: String,
            @SerializedName("cst_uniq_id")
            val cst_uniq_id: String,
            @SerializedName("recharge_amount")
            val recharge_amount: String,
            @SerializedName("network_name")
            val network_name: String
        )
    }
}
