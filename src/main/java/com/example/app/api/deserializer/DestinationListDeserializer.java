/*
 * Gson deserializer that turns a JSON value into a List of DestinationList. A single object is
 * wrapped in a one-element list, and each array element is handed back to the Gson context, so the
 * element class keeps its normal field mapping.
 */
package com.example.app.api.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.oblalia.fastpayaf.network.model.AirPortCityData.Response.DestinationList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Accepts either a JSON array or a single JSON object and always returns a list.
public class DestinationListDeserializer implements JsonDeserializer<List<DestinationList>> {
    @Override
    public List<DestinationList> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<DestinationList> fromJsonList = new ArrayList<>();

        // An empty array skips the loop and yields an empty list, not null.
        if (json.isJsonArray()) {
            /*extract list of items*/
            Iterator<JsonElement> it = json.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonElement jsonElement = it.next();
                // Delegating to context means adapters registered elsewhere for DestinationList
                // still apply to each element.
                DestinationList obj = context.deserialize(jsonElement, DestinationList.class);
                fromJsonList.add(obj);
            }
        } else if (json.isJsonObject()) {
            /*extract single item*/
            DestinationList obj = context.deserialize(json, DestinationList.class);
            fromJsonList.add(obj);
        } else {
            // Reached for a JSON primitive such as a number or string; the message names the
            // JsonElement subclass, not the offending value.
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }

        return fromJsonList;
    }
}
