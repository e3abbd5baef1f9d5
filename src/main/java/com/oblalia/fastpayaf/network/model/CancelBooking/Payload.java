/*
 * One payload item of the cancel-booking view, wrapping the booking found under "airBookingList".
 * Its parcel form is only that child, written with writeParcelable, which records the child's
 * class name so the read side can find its CREATOR.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload implements Parcelable {

    @SerializedName("airBookingList")
    @Expose
    private AirBookingList airBookingList;

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    public Payload() {
    }

    /**
     * Uses AirBookingList's class loader to resolve the recorded class. This read and the write in
     * writeToParcel must stay in step.
     */
    protected Payload(Parcel in) {
        airBookingList = in.readParcelable(AirBookingList.class.getClassLoader());
    }

    public AirBookingList getAirBookingList() {
        return airBookingList;
    }

    public void setAirBookingList(AirBookingList airBookingList) {
        this.airBookingList = airBookingList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(airBookingList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
