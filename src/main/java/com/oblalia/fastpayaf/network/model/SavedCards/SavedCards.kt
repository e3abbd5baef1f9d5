/*
 * Gson model for a saved-card lookup: getSaveCard holds results, each with Code, Message and
 * Status strings and a list of card Payload entries. Every constructor property is nullable, so a
 * missing JSON key shows up as null rather than failing.
 */
package com.oblalia.fastpayaf.network.model.SavedCards

import com.google.gson.annotations.SerializedName

data class SavedCards(
    @SerializedName("getSaveCard")
    val getSaveCard: List<GetSaveCard>?
)
{
    data class GetSaveCard(
        @SerializedName("Code")
        val code: String?,
        @SerializedName("Message")
        val message: String?,
        @SerializedName("Payload")
        val payload: List<Payload>?,
        @SerializedName("Status")
        val status: String?
    )
    {
        data class Payload(
            @SerializedName("card_no")
            val cardNo: String?,
            @SerializedName("display_card")
            val displayCard: String?,
            @SerializedName("ex_date")
            val exDate: String?,
            @SerializedName("gateway_bank")
            val gatewayBank: String?
        )
        {
            /**
             * Declared in the class body, so it has no JSON mapping and is left out of equals,
             * hashCode, toString and copy; it starts as "--".
             */
            var balance:String="--"
        }
    }
}
