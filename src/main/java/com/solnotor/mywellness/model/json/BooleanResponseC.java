/*
 * Reads a JSON string into an ApiResponse whose type argument is Boolean, so Gson learns the
 * payload type from the class itself.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Implementation of the ApiResponse with boolean data
 */
public class BooleanResponseC extends ApiResponse<Boolean> {
    public static BooleanResponseC fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), since a built Gson keeps the adapters it was created with.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, BooleanResponseC.class);
    }
}
