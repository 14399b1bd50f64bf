/*
 * Reads a JSON reply into an ApiResponse fixed to EquipmentFilter, with every Date parsed by the
 * deserializer the caller passes in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.EquipmentFilter;

import java.util.Date;

/**
 * Implementation of the ApiResponse with EquipmentFilter data
 */
public class ZoneResponse extends ApiResponse<EquipmentFilter> {
    public static ZoneResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException rather than returning a response
        // object.
        return builder.create().fromJson(json, ZoneResponse.class);
    }
}
