/*
 * Carries one booking's ticket info as a Parcelable, so the parsed cancellation tree can travel
 * between screens. Its only state is ticketInfo, and the parcel constructor reads it back in the
 * same single step that writeToParcel writes it.
 */
package com.oblalia.fastpayaf.network.model.CancelBooking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirBookingList implements Parcelable {

    @SerializedName("ticketInfo")
    @Expose
    private TicketInfo ticketInfo;

    /**
     * Android finds this static field by name when it rebuilds the object from a parcel, so it
     * must stay public, static and called CREATOR.
     */
    public static final Creator<AirBookingList> CREATOR = new Creator<AirBookingList>() {
        @Override
        public AirBookingList createFromParcel(Parcel in) {
            return new AirBookingList(in);
        }

        @Override
        public AirBookingList[] newArray(int size) {
            return new AirBookingList[size];
        }
    };

    public AirBookingList() {
    }

    protected AirBookingList(Parcel in) {
        // TicketInfo's class loader lets the parcel find TicketInfo's CREATOR. A null ticketInfo
        // goes out as null and comes back as null.
        ticketInfo = in.readParcelable(TicketInfo.class.getClassLoader());
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(ticketInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
