/*
 * Pairs one origin city with the destination cities listed for it. Both sides wrap the same City
 * type, so they are read alike.
 */
package com.oblalia.fastpayaf.network.model.AirPortCityData.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * destinationList may come as one object or as an array; AirlinesBooking registers
 * DestinationListDeserializer for List<DestinationList>, which turns both into a list.
 */
public class AirPortMatrixList {

    /**
     * Without the registered deserializer, a plain Gson that meets an object here, where it
     * expects an array, throws JsonSyntaxException instead of binding the entry.
     */
    @SerializedName("destinationList")
    @Expose
    private List<DestinationList> destinationList = null;
    @SerializedName("origin")
    @Expose
    private Origin origin;

    public List<DestinationList> getDestinationList() {
        return destinationList;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setDestinationList(List<DestinationList> destinationList) {
        this.destinationList = destinationList;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

}
