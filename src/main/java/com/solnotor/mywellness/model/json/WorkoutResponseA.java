/*
 * Turns a JSON reply into an ApiResponse holding TrendData. A new Gson is created per call that
 * parses Dates with the supplied deserializer.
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
public class WorkoutResponseA extends ApiResponse<TrendData> {
    public static WorkoutResponseA fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Applies to Date fields at any depth inside the TrendData.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, WorkoutResponseA.class);
    }
}
