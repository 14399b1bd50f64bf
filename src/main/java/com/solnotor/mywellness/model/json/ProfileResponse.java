/*
 * Deserializes a JSON reply into an ApiResponse whose payload is a WorkoutSummary. Date fields are
 * parsed by the caller's deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.WorkoutSummary;

import java.util.Date;

/**
 * Implementation of the ApiResponse with WorkoutSummary data
 */
public class ProfileResponse extends ApiResponse<WorkoutSummary> {
    public static ProfileResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the WorkoutSummary type argument of ApiResponse.
        return builder.create().fromJson(json, ProfileResponse.class);
    }
}
