/*
 * Reads a JSON reply into an ApiResponse fixed to ActivityStatistics, with every Date parsed by
 * the deserializer the caller supplies.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ActivityStatistics;

import java.util.Date;

public class ExerciseResponse extends ApiResponse<ActivityStatistics> {
    public static ExerciseResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException.
        return builder.create().fromJson(json, ExerciseResponse.class);
    }
}
