/*
 * Reads JSON into an ApiResponse whose payload is a WorkoutSessionResult, with every
 * java.util.Date in the result decoded by the given deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkoutSessionResult extends ApiResponse<WorkoutSessionResult> {

    public static DateJsonParserWorkoutSessionResult fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson creates the instance without running a constructor when no no-argument one is
        // available, so field initializers may not apply to the result.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkoutSessionResult.class);
    }
}
