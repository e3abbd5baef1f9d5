/*
 * One entry of the CancelBooking_VIEW_ONLY_req array, holding its Payload list. The list is
 * written with writeTypedList and rebuilt with createTypedArrayList through Payload.CREATOR, so
 * each item parcels itself. A null list goes out as null and comes back null, and an empty list
 * stays empty.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingVIEWONLYReq implements Parcelable {

    @SerializedName("Payload")
    @Expose
    private List<Payload> payload = null;

    public static final Creator<CancelBookingVIEWONLYReq> CREATOR = new Creator<CancelBookingVIEWONLYReq>() {
        @Override
        public CancelBookingVIEWONLYReq createFromParcel(Parcel in) {
            return new CancelBookingVIEWONLYReq(in);
        }

        @Override
        public CancelBookingVIEWONLYReq[] newArray(int size) {
            return new CancelBookingVIEWONLYReq[size];
        }
    };

    public CancelBookingVIEWONLYReq() {
    }

    protected CancelBookingVIEWONLYReq(Parcel in) {
        // The result is always an ArrayList, whatever List type Gson had set before parcelling.
        payload = in.createTypedArrayList(Payload.CREATOR);
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(payload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
