/*
 * Parses a JSON body into an ApiResponse whose payload is a TrainingProgramSearchResult, with Date
 * fields handled by the caller's deserializer throughout the result.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrainingProgramSearchResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserTrainingProgramSearchResult extends ApiResponse<TrainingProgramSearchResult> {
    public static DateJsonParserTrainingProgramSearchResult fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Date values inside each search entry use this same adapter, so the deserializer must
        // accept every date format the response contains.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTrainingProgramSearchResult.class);
    }
}
