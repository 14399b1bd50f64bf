/*
 * Parses JSON into an ApiResponse with a TrainingProgramSearchResult payload, with the same steps
 * as DateJsonParserTrainingProgramSearchResult but yielding this class.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrainingProgramSearchResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserTrainingProgramSearchResultAlt extends ApiResponse<TrainingProgramSearchResult> {
    public static DateJsonParserTrainingProgramSearchResultAlt fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A fresh builder per call means no adapter state is shared between parses; each call pays
        // the cost of building a Gson.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTrainingProgramSearchResultAlt.class);
    }
}
