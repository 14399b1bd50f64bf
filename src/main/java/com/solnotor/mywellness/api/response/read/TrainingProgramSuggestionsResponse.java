/*
 * Parses a JSON reply into an ApiResponse of TrainingProgramSuggestions. A new Gson is built on
 * each call, and the caller's Date deserializer is applied to each Date field encountered.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrainingProgramSuggestions;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class TrainingProgramSuggestionsResponse extends ApiResponse<TrainingProgramSuggestions> {
    public static TrainingProgramSuggestionsResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = builder.create();
        // Returns null for an empty response string and throws JsonSyntaxException when the text
        // is not valid JSON for this type.
        return gson.fromJson(response, TrainingProgramSuggestionsResponse.class);
    }
}
