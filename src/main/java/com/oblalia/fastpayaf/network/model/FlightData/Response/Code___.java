/*
 * Has no fields, so the object read for Currency_____________.code holds no data.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

public class Code___ implements Serializable{

}
