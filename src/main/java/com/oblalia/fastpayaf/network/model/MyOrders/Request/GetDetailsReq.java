/*
 * Request body holding two auth fields and a unique_id. The no-arg constructor presets both auth
 * fields to fixed strings, so a caller only needs setUniqueId before Gson serializes it.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDetailsReq {

@SerializedName("AuthId")
@Expose
private String authId;
@SerializedName("AuthPassword")
@Expose
private String authPassword;
@SerializedName("unique_id")
@Expose
private String uniqueId;

/**
 * Gson also runs this constructor when deserializing, so the preset values survive unless the JSON
 * carries its own keys; an unset uniqueId is left out of Gson output, since nulls are skipped by
 * default.
 */
public GetDetailsReq() {
    this.authId = "YOUR_AUTH_ID";
    this.authPassword = "YOUR_AUTH_PASSWORD";
}

public String getAuthId() {
return authId;
}

public String getAuthPassword() {
return authPassword;
}

public String getUniqueId() {
return uniqueId;
}

public void setAuthId(String authId) {
this.authId = authId;
}

public void setAuthPassword(String authPassword) {
this.authPassword = authPassword;
}

public void setUniqueId(String uniqueId) {
this.uniqueId = uniqueId;
}

}
