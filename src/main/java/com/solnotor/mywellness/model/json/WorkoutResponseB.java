/*
 * Parses a JSON reply into an ApiResponse with TrendData as its payload, using the caller's
 * deserializer for each Date.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.TrendData;

import java.util.Date;

/**
 * Implementation of the ApiResponse with TrendData data
 */
public class WorkoutResponseB extends ApiResponse<TrendData> {
    public static WorkoutResponseB fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the TrendData type argument of ApiResponse when
        // filling its fields.
        return builder.create().fromJson(json, WorkoutResponseB.class);
    }
}
