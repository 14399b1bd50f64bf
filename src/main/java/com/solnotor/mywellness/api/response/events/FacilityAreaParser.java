/*
 * Parses a facility-area response string in one static call. Each call builds its own Gson, so no
 * configuration carries over between parses.
 */
package com.solnotor.mywellness.api.response.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.FacilityAreaResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Wraps a FacilityAreaResponse in the ApiResponse envelope; every Date field is read through the
 * deserializer passed in.
 */
public class FacilityAreaParser extends ApiResponse<FacilityAreaResponse> {

    static public FacilityAreaParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Targets this subclass rather than ApiResponse itself, so any field typed by the type
        // parameter resolves to FacilityAreaResponse.
        return gson.fromJson(json, FacilityAreaParser.class);
    }

}
