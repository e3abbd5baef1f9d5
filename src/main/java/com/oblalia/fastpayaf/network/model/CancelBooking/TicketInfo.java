/*
 * Wraps the ticket's "totalAmount" object and parcels it as a single child. writeParcelable stores
 * the class name with the data, and readParcelable uses TotalAmount's class loader to rebuild it.
 * A missing totalAmount stays null through both JSON and parcel.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketInfo implements Parcelable {

    @SerializedName("totalAmount")
    @Expose
    private TotalAmount totalAmount;

    /**
     * Needed by the parent's readParcelable, which looks this field up by name to rebuild a
     * TicketInfo.
     */
    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    public TicketInfo() {
    }

    protected TicketInfo(Parcel in) {
        totalAmount = in.readParcelable(TotalAmount.class.getClassLoader());
    }

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(totalAmount, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
