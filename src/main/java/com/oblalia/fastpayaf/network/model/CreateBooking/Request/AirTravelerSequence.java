/*
 * Groups two lists of single-value wrappers, Adult and Child, under the JSON keys "adult" and
 * "child". Both start null, so default Gson omits an unset list and a caller must null-check
 * before iterating.
 */
package com.oblalia.fastpayaf.network.model.CreateBooking.Request;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirTravelerSequence implements Serializable {

    @SerializedName("adult")
    @Expose
    private List<Adult> adult = null;
    @SerializedName("child")
    @Expose
    private List<Child> child = null;

    public List<Adult> getAdult() {
        return adult;
    }

    public List<Child> getChild() {
        return child;
    }

    public void setAdult(List<Adult> adult) {
        this.adult = adult;
    }

    public void setChild(List<Child> child) {
        this.child = child;
    }

}
