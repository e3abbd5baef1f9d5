/*
 * Gson maps this JSON response into a list of entries, each with a code, message and status, plus
 * payloads that pair a bill number with a URL.
 */
package com.oblalia.fastpayaf.network.model.Electricity

import com.google.gson.annotations.SerializedName

data class DABSBillRequestAziziRes(
    @SerializedName("DABSBillrequest")
    val dABSBillrequest: List<DABSBillrequest>
) {
    data class DABSBillrequest(
        @SerializedName("Code")
        val code: String,
        @SerializedName("Message")
        val message: String,
        @SerializedName("Payload")
        val payload: List<Payload>,
        @SerializedName("Status")
        val status: String
    ) {
        /**
         * Gson fills fields by reflection, so a key absent from the JSON can leave these non-null
         * Strings holding null.
         */
        data class Payload(
            @SerializedName("DABSBillNo")
            val dABSBillNo: String,
            @SerializedName("URL")
            val uRL: String
        )
    }
}
