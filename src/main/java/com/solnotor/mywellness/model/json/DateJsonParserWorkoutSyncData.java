/*
 * Parses a JSON string into an ApiResponse with a WorkoutSyncData payload, routing each declared
 * Date field through the caller's deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.WorkoutSyncData;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkoutSyncData extends ApiResponse<WorkoutSyncData> {
    public static DateJsonParserWorkoutSyncData fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A JSON null for a Date field is passed over by Gson's null handling, leaving that field
        // null without calling the deserializer.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkoutSyncData.class);
    }
}
