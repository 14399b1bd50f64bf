/*
 * Parses a JSON reply into an ApiResponse of ExerciseList. A new Gson with the given Date
 * deserializer is built on each call, so the caller chooses the date format per response.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ExerciseListParsedResponse extends ApiResponse<ExerciseList> {
    public static ExerciseListParsedResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Date.class, dateDeserializer);

        Gson gson = builder.create();
        // Gson yields null when the response string is empty, and throws JsonSyntaxException on
        // malformed text.
        return gson.fromJson(response, ExerciseListParsedResponse.class);
    }
}
