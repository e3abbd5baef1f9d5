/*
 * Marker type with no fields; Gson drops any members parsed into it.
 */
package com.oblalia.fastpayaf.network.model.FlightData.Response;

import java.io.Serializable;

public class FlightSegmentID implements Serializable

{

}
