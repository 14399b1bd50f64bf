/*
 * Follows the same parsing path as ExerciseListParsedResponse under its own type. A Gson built on
 * each call registers the supplied deserializer for Date and maps the reply onto an ApiResponse of
 * ExerciseList.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ExerciseListRawResponse extends ApiResponse<ExerciseList> {
    public static ExerciseListRawResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();

        // Registration covers the exact Date type only; fields of Date subclasses fall back to
        // Gson's defaults.
        builder.registerTypeAdapter(Date.class, dateDeserializer);

        Gson gson = builder.create();
        return gson.fromJson(response, ExerciseListRawResponse.class);
    }
}
