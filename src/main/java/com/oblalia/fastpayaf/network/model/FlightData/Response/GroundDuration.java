/*
 * Empty serializable type; members under its JSON key are ignored when parsed.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

public class GroundDuration implements Serializable
{

}
