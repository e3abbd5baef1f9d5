/*
 * Gives a passenger type and how many travellers have that type, plus the hasStrecher flag, all
 * read from JSON by the exact key spellings in @SerializedName.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerTypeQuantity implements Serializable
{

    /**
     * The annotation string must match the response key exactly; any change to it leaves this
     * field null after parsing.
     */
    @SerializedName("hasStrecher")
    @Expose
    private String hasStrecher;
    @SerializedName("passengerType")
    @Expose
    private PassengerType passengerType;
    /**
     * quantity is text, so "2" must be parsed before multiplying it by a per-passenger fare.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getHasStrecher() {
        return hasStrecher;
    }

    public PassengerType getPassengerType() {
        return passengerType;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setHasStrecher(String hasStrecher) {
        this.hasStrecher = hasStrecher;
    }

    public void setPassengerType(PassengerType passengerType) {
        this.passengerType = passengerType;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

}
