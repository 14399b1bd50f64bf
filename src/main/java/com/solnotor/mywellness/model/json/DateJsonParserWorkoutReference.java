/*
 * Converts a JSON body into an ApiResponse carrying a WorkoutReference, parsing each declared Date
 * through the deserializer the caller hands in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.WorkoutReference;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkoutReference extends ApiResponse<WorkoutReference> {
    public static DateJsonParserWorkoutReference fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson returns null here for an empty or whitespace-only string, so callers must check the
        // result before use.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkoutReference.class);
    }
}
