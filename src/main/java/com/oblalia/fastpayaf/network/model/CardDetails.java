/*
 * Holds four strings for a card and gives them two forms: Gson reads and writes the fields under
 * the annotated keys, and Parcel carries them in one fixed order. There are no getters, so the
 * values leave this class only through Gson or the parcel.
 */
package com.oblalia.fastpayaf.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card the user chose to save: passed on as the "cardDetails" extra and, once the payment
 * succeeds, sent as the saveCard body. Keys match those of the getSaveCard and deleteSaveCard
 * calls.
 */
public class CardDetails implements Parcelable {

    @SerializedName("gateway_bank")
    @Expose
    private String bank;
    @SerializedName("uniqueID")
    @Expose
    private String uniqId;
    @SerializedName("card_no")
    @Expose
    private String cardNo;
    @SerializedName("ex_date")
    @Expose
    private String expiry;

    public static final Creator<CardDetails> CREATOR = new Creator<CardDetails>() {
        @Override
        public CardDetails createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads land in bank, uniqId,
            // cardNo and expiry. That matches the write order below, and reordering either side
            // swaps the values.
            return new CardDetails(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CardDetails[] newArray(int size) {
            return new CardDetails[size];
        }
    };

    public CardDetails(String bank, String uniqId, String cardNo, String expiry) {
        this.bank = bank;
        this.uniqId = uniqId;
        this.cardNo = cardNo;
        this.expiry = expiry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bank);
        dest.writeString(uniqId);
        dest.writeString(cardNo);
        dest.writeString(expiry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
