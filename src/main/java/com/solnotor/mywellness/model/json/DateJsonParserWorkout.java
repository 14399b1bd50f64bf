/*
 * Turns a JSON string into an ApiResponse with a Workout payload, sending each declared Date field
 * through the deserializer the caller passes.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserWorkout extends ApiResponse<Workout> {

    public static DateJsonParserWorkout fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A null jsonString makes this return null instead of throwing, following Gson's handling
        // of null input.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserWorkout.class);
    }
}
