/*
 * Top of the cancellation reply. Parcelling it walks the whole tree: this list, then
 * CancelBookingVIEWONLYReq, Payload, AirBookingList, TicketInfo and TotalAmount, each level
 * writing only its one child. Because every read mirrors its write, adding a field at any level
 * means adding it to both writeToParcel and the parcel constructor, in the same position.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed reply of CancelBooking_VIEW_ONLY_req; Parcelable so MyOrdersActivity can hand it to
 * FlightCancellationActivity.
 */
public class CancelBoookingRes implements Parcelable {

    @SerializedName("CancelBooking_VIEW_ONLY_req")
    @Expose
    private List<CancelBookingVIEWONLYReq> cancelBookingVIEWONLYReq = null;

    public static final Creator<CancelBoookingRes> CREATOR = new Creator<CancelBoookingRes>() {
        @Override
        public CancelBoookingRes createFromParcel(Parcel in) {
            return new CancelBoookingRes(in);
        }

        @Override
        public CancelBoookingRes[] newArray(int size) {
            return new CancelBoookingRes[size];
        }
    };

    public CancelBoookingRes() {
    }

    protected CancelBoookingRes(Parcel in) {
        // Rebuilds each entry through CancelBookingVIEWONLYReq.CREATOR. A null list written by
        // writeToParcel comes back as null, not as an empty list.
        cancelBookingVIEWONLYReq = in.createTypedArrayList(CancelBookingVIEWONLYReq.CREATOR);
    }

    public List<CancelBookingVIEWONLYReq> getCancelBookingVIEWONLYReq() {
        return cancelBookingVIEWONLYReq;
    }

    public void setCancelBookingVIEWONLYReq(List<CancelBookingVIEWONLYReq> cancelBookingVIEWONLYReq) {
        this.cancelBookingVIEWONLYReq = cancelBookingVIEWONLYReq;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list length goes first, then each entry's own fields, which is the layout
        // createTypedArrayList expects.
        dest.writeTypedList(cancelBookingVIEWONLYReq);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
