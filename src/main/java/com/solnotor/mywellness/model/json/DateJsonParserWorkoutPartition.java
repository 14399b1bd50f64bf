/*
 * Builds an ApiResponse holding a WorkoutPartition from JSON, decoding Date fields with the
 * supplied deserializer and all other fields with Gson defaults.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.WorkoutPartition;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkoutPartition extends ApiResponse<WorkoutPartition> {

    public static DateJsonParserWorkoutPartition fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The deserializer receives the raw JSON element for each date, so it controls the
        // accepted formats and time zone.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkoutPartition.class);
    }
}
