/*
 * Parses a JSON reply into an ApiResponse with an ExerciseList payload, using a fresh Gson that
 * reads Dates with the given deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ExerciseList;

import java.util.Date;

/**
 * Implementation of the ApiResponse with ExerciseList data
 */
public class HeartRateResponseA extends ApiResponse<ExerciseList> {
    public static HeartRateResponseA fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Covers Date fields at any depth inside the ExerciseList.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, HeartRateResponseA.class);
    }
}
