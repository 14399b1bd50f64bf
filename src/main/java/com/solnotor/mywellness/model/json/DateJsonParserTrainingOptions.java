/*
 * Converts JSON text into an ApiResponse with a TrainingOptions payload, using the passed
 * deserializer for every java.util.Date it meets.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrainingOptions;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Naming TrainingOptions as the type argument is what lets Gson build that class for the payload,
 * rather than a map.
 */
public class DateJsonParserTrainingOptions extends ApiResponse<TrainingOptions> {
    public static DateJsonParserTrainingOptions fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTrainingOptions.class);
    }
}
