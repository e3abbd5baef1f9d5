/*
 * Has the same shape as GetDABSTransDetail, with Code, Message, Status and a Payload list. Here
 * the list element is the Response package's Payload, so the two classes cannot be swapped without
 * changing which fields Gson fills.
 */
package com.oblalia.fastpayaf.network.model.MyOrders.Response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDetail {

@SerializedName("Code")
@Expose
private String code;
@SerializedName("Message")
@Expose
private String message;
/**
 * Null when the "Payload" key is absent; check it before iterating.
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
