/*
 * Declares no fields, so any JSON mapped to it keeps none of its contents.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

public class Code implements Serializable{

}
