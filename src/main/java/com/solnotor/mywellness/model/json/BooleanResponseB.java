/*
 * Deserializes a JSON reply into this Boolean-typed ApiResponse subclass, using a Gson created for
 * each call.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Implementation of the ApiResponse with boolean data
 */
public class BooleanResponseB extends ApiResponse<Boolean> {
    public static BooleanResponseB fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // The given deserializer replaces Gson's built-in parsing for every Date field.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, BooleanResponseB.class);
    }
}
