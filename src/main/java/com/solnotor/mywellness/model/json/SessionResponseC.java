/*
 * Reads a JSON reply into an ApiResponse fixed to IdCrPartition. A new Gson with the caller's Date
 * deserializer is built each time.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.IdCrPartition;

import java.util.Date;

/**
 * Implementation of the ApiResponse with IdCrPartition data
 */
public class SessionResponseC extends ApiResponse<IdCrPartition> {
    public static SessionResponseC fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning a response.
        return builder.create().fromJson(json, SessionResponseC.class);
    }
}
