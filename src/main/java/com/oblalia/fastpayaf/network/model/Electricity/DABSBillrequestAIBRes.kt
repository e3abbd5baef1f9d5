/*
 * Gson maps this JSON response into a list of entries, each with a code, message and status, plus
 * payloads that pair a bill number with a reference.
 */
package com.oblalia.fastpayaf.network.model.Electricity

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the list from the JSON key DABSBillrequestAIBnAPS, not from a key matching the
 * property name.
 */
data class DABSBillrequestAIBRes(
    @SerializedName("DABSBillrequestAIBnAPS")
    val dABSBillrequestAIB: List<DABSBillrequestAIB>
) {
    data class DABSBillrequestAIB(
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
            @SerializedName("DABSBillNo")
            val dABSBillNo: String,
            @SerializedName("reference")
            val reference: String
        )
    }
}
