/*
 * Deserializes a JSON reply into an ApiResponse holding ExerciseList data. Each Date is parsed by
 * the caller's deserializer.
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
public class HeartRateResponseB extends ApiResponse<ExerciseList> {
    public static HeartRateResponseB fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the ExerciseList type argument.
        return builder.create().fromJson(json, HeartRateResponseB.class);
    }
}
