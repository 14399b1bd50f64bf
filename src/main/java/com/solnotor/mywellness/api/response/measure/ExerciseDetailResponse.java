/*
 * Parses a response string into this envelope, with ExerciseDetail as its payload type. Each call
 * builds a separate Gson, so date handling can differ from one call to the next.
 */
package com.solnotor.mywellness.api.response.measure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.ExerciseDetail;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Response whose payload is an ExerciseDetail.
 */
public class ExerciseDetailResponse extends ApiResponse<ExerciseDetail> {
    /**
     * The caller's Date adapter is registered before create() so it covers every Date in the
     * payload; empty input yields null.
     */
    public static ExerciseDetailResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Date.class, dateDeserializer);

        Gson gson = builder.create();
        // Malformed JSON throws JsonSyntaxException. Targeting this subclass lets any
        // type-parameter field resolve to ExerciseDetail.
        return gson.fromJson(response, ExerciseDetailResponse.class);
    }
}
