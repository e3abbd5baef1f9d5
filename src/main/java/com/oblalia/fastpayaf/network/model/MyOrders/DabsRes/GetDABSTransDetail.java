/*
 * Wraps one element of the "getDABSTransDetails" array. Code, Message and Status arrive as strings
 * beside a "Payload" array, which Gson maps into this package's Payload class rather than the
 * same-named class in the Response package.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.DabsRes;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDABSTransDetail {

@SerializedName("Code")
@Expose
private String code;
@SerializedName("Message")
@Expose
private String message;
/**
 * Left null when the "Payload" key is absent, so iterate only after a null check.
 */
@SerializedName("Payload")
@Expose
private List<Payload> payload = null;
@SerializedName("Status")
@Expose
private String status;

public String getCode() {
return code;
}

public String getMessage() {
return message;
}

public List<Payload> getPayload() {
return payload;
}

public String getStatus() {
return status;
}

public void setCode(String code) {
this.code = code;
}

public void setMessage(String message) {
this.message = message;
}

public void setPayload(List<Payload> payload) {
this.payload = payload;
}

public void setStatus(String status) {
this.status = status;
}

}
