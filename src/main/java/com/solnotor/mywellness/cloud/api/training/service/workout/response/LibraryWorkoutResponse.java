/*
 * Reads a library workout body into a LibraryWorkoutResponse through Gson, using the Date
 * deserializer the caller supplies, and writes the object back out as JSON.
 */
package com.solnotor.mywellness.cloud.api.training.service.workout.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.TrainingProgramSession;

import java.util.Date;

/**
 * Response carrying one library workout session with its steps.
 */
public class LibraryWorkoutResponse extends ApiResponse<TrainingProgramSession> {

    public static LibraryWorkoutResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        // Only date fields pass through the given deserializer; every other field uses Gson's
        // default binding.
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        return builder.create().fromJson(response, LibraryWorkoutResponse.class);
    }

    public String getJson() {
        // This uses a plain Gson with no date adapter, so dates are written in Gson's default
        // form, not the form fromJson reads.
        return new Gson().toJson(this);
    }
}
