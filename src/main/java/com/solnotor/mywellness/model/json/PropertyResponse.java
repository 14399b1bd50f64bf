/*
 * Turns a JSON reply into an ApiResponse carrying a DeletedResult. A new Gson with the caller's
 * Date deserializer is created each time.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.DeletedResult;

import java.util.Date;

/**
 * Implementation of the ApiResponse with DeletedResult data
 */
public class PropertyResponse extends ApiResponse<DeletedResult> {
    public static PropertyResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException rather than returning an object.
        return builder.create().fromJson(json, PropertyResponse.class);
    }
}
