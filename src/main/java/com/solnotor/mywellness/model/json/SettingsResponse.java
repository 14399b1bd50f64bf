/*
 * Turns a JSON reply into an ApiResponse holding SaveWorkoutResponse data, parsing Dates with the
 * deserializer the caller supplies.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse;

import java.util.Date;

/**
 * Implementation of the ApiResponse with SaveWorkoutResponse data
 */
public class SettingsResponse extends ApiResponse<SaveWorkoutResponse> {
    public static SettingsResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the SaveWorkoutResponse type argument of
        // ApiResponse when filling its fields.
        return builder.create().fromJson(json, SettingsResponse.class);
    }
}
