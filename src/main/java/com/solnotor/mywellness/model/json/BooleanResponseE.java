/*
 * Converts a JSON reply into an ApiResponse with a Boolean payload, parsing Date values through a
 * deserializer the caller supplies.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Implementation of the ApiResponse with boolean data
 */
public class BooleanResponseE extends ApiResponse<Boolean> {
    public static BooleanResponseE fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Passing the subclass rather than ApiResponse lets Gson resolve the Boolean type
        // argument.
        return builder.create().fromJson(json, BooleanResponseE.class);
    }
}
