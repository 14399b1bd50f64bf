/*
 * Parses a JSON reply into an ApiResponse carrying a Boolean payload, building a new Gson on each
 * call.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Implementation of the ApiResponse with boolean data
 */
public class BooleanResponseA extends ApiResponse<Boolean> {
    public static BooleanResponseA fromJson(String json,
                                                JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Dates are read with the caller's deserializer; only deserialization is customized here.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, BooleanResponseA.class);
    }
}
