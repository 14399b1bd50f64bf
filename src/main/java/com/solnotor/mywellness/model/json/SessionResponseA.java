/*
 * Parses a JSON reply into an ApiResponse carrying SavedPositionsData, using a Gson created per
 * call with the caller's Date deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.SavedPositionsData;

import java.util.Date;

/**
 * Implementation of the ApiResponse with SavedPositionsData data
 */
public class SessionResponseA extends ApiResponse<SavedPositionsData> {
    public static SessionResponseA fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the SavedPositionsData type argument when it
        // fills the inherited fields.
        return builder.create().fromJson(json, SessionResponseA.class);
    }
}
