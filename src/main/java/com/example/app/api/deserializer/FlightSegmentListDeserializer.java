/*
 * Gson deserializer that normalises the segment field into a List of AvailFlightSegmentList. An
 * array gives one entry per element, in array order, and a lone object gives a one-element list.
 * The element conversion is handed back to the Gson context.
 */
package com.example.app.api.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.oblalia.fastpayaf.network.model.FlightData.Response.AvailFlightSegmentList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Custom deserializer that accepts AvailFlightSegmentList either as an array or as a single object.
 */
public class FlightSegmentListDeserializer implements JsonDeserializer<List<AvailFlightSegmentList>> {
    @Override
    public List<AvailFlightSegmentList> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<AvailFlightSegmentList> flightResponseList = new ArrayList<>();

        // Example: [{...},{...}] gives a list of size 2, while {...} gives a list of size 1; an
        // empty array gives an empty list.
        if (json.isJsonArray()) {
            /*extract list of items*/
            Iterator<JsonElement> it = json.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement jsonElement = it.next();
                // Using context.deserialize rather than a fresh Gson keeps any registered adapters
                // in effect for each element.
                AvailFlightSegmentList flightSegmentsObj = context.deserialize(jsonElement, AvailFlightSegmentList.class);
                flightResponseList.add(flightSegmentsObj);
            }
        } else if (json.isJsonObject()) {
            /*extract single item*/
            AvailFlightSegmentList object = context.deserialize(json, AvailFlightSegmentList.class);
            flightResponseList.add(object);
        } else {
            // A primitive value ends up here, and the whole parse fails with a RuntimeException.
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }

        return flightResponseList;
    }
}
