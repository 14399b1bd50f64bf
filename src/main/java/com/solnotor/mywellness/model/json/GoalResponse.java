/*
 * Turns a JSON reply into an ApiResponse carrying a TrainingProgramHolder. The Gson used is built
 * per call and reads Dates through the caller's deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.TrainingProgramHolder;

import java.util.Date;

/**
 * Implementation of the ApiResponse with TrainingProgramHolder data
 */
public class GoalResponse extends ApiResponse<TrainingProgramHolder> {
    public static GoalResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), so the built Gson uses it for each Date it meets.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, GoalResponse.class);
    }
}
