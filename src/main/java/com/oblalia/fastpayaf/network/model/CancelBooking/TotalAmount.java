/*
 * Leaf of the cancel-booking tree: one string, written with writeString and read back with
 * readString. A null value survives the round trip as null, and the text comes back exactly as the
 * server sent it, with its digits and separators unchanged.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Refund total; value is kept as text.
 */
public class TotalAmount implements Parcelable {

    @SerializedName("value")
    @Expose
    private String value;

    public static final Creator<TotalAmount> CREATOR = new Creator<TotalAmount>() {
        @Override
        public TotalAmount createFromParcel(Parcel in) {
            return new TotalAmount(in);
        }

        @Override
        public TotalAmount[] newArray(int size) {
            return new TotalAmount[size];
        }
    };

    public TotalAmount() {
    }

    protected TotalAmount(Parcel in) {
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
