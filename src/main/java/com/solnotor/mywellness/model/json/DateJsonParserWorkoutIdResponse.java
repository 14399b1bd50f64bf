/*
 * Parses JSON text into an ApiResponse whose payload is a WorkoutIdResponse, with the caller's
 * deserializer reading every java.util.Date field.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.WorkoutIdResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkoutIdResponse extends ApiResponse<WorkoutIdResponse> {
    public static DateJsonParserWorkoutIdResponse fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Unknown JSON keys are skipped by Gson, so extra fields in the response do not cause a
        // failure here.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkoutIdResponse.class);
    }
}
