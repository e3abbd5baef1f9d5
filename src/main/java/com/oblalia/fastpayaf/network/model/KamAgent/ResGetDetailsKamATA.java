/*
 * Outermost wrapper for the agent detail response: Gson reads the list under the camel-case key
 * "getDetailsKamATA", and the field stays null if that key is absent.
 */
package com.oblalia.fastpayaf.network.model.KamAgent;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResGetDetailsKamATA {

    @Expose
    @SerializedName("getDetailsKamATA")
    private List<GetDetailsKamATum> getDetailsKamATA = null;

    public List<GetDetailsKamATum> getGetDetailsKamATA() {
        return getDetailsKamATA;
    }

    public void setGetDetailsKamATA(List<GetDetailsKamATum> getDetailsKamATA) {
        this.getDetailsKamATA = getDetailsKamATA;
    }

}
