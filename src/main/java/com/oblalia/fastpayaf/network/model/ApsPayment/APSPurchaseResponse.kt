/*
 * Decodes the APS purchase reply into nested data classes: a list of Code, Message and Payload
 * entries. Each payload carries a status, an id and an optional error with its own code and
 * description.
 */
package com.oblalia.fastpayaf.network.model.ApsPayment

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable: a key missing from the reply decodes to null.
 */
data class APSPurchaseResponse(
    @SerializedName("APSPurchase")
    val aPSPurchase: List<APSPurchase>?
) {
    data class APSPurchase(
        @SerializedName("Code")
        val code: String?,
        @SerializedName("Message")
        val message: String?,
        @SerializedName("Payload")
        val payload: List<Payload>?
    ) {
        data class Payload(
            @SerializedName("status")
            val status: String?,
            @SerializedName("id")
            val id: String?,
            @SerializedName("error")
            val error: Error?
        ) {
            /**
             * This nested Error shadows Kotlin's Error inside Payload, so unqualified uses there
             * mean this class.
             */
            data class Error(
                @SerializedName("code")
                val code: String?,
                @SerializedName("description")
                val description: String?
            )
        }
    }
}
