/*
 * Holds one string under the JSON key "surname" for Gson to read or write.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildSurname implements Serializable {

    /**
     * Stored unchanged; a missing key on input leaves it null.
     */
    @SerializedName("surname")
    @Expose
    private String surname;

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

}
