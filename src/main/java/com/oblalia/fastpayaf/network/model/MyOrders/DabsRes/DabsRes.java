/*
 * Gson target for a JSON object whose "getDABSTransDetails" array becomes a list of
 * GetDABSTransDetail; the list stays null when that key is missing, so callers must null-check it.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.DabsRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DabsRes {

@SerializedName("getDABSTransDetails")
@Expose
private List<GetDABSTransDetail> getDABSTransDetails = null;

public List<GetDABSTransDetail> getGetDABSTransDetails() {
return getDABSTransDetails;
}

public void setGetDABSTransDetails(List<GetDABSTransDetail> getDABSTransDetails) {
this.getDABSTransDetails = getDABSTransDetails;
}

}
