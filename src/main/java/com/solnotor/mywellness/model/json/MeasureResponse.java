/*
 * Turns a JSON reply into an ApiResponse whose payload is CurrentWorkoutStatus. A new Gson with
 * the caller's Date deserializer is built on each call.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutStatus;

import java.util.Date;

/**
 * Implementation of the ApiResponse with CurrentWorkoutStatus data
 */
public class MeasureResponse extends ApiResponse<CurrentWorkoutStatus> {
    public static MeasureResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException.
        return builder.create().fromJson(json, MeasureResponse.class);
    }
}
