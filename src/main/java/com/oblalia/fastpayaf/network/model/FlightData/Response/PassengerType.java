package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

/**
 * Declares no fields; nothing reads it.
 */
public class PassengerType implements Serializable {

}
