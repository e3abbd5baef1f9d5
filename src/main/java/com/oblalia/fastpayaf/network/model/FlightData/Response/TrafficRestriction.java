/*
 * Pairs two nested objects, a code and an explanation, which Gson reads from the keys "code" and
 * "explanation". Either field stays null when its key is absent, and a field that is set must hold
 * a Serializable object for Java serialization to succeed.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrafficRestriction implements Serializable {

    @SerializedName("code")
    @Expose
    private Code code;
    @SerializedName("explanation")
    @Expose
    private Explanation explanation;

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public Explanation getExplanation() {
        return explanation;
    }

    public void setExplanation(Explanation explanation) {
        this.explanation = explanation;
    }

}
