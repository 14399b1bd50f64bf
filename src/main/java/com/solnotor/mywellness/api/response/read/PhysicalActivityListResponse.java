/*
 * Parses a response string into this envelope. Here the type argument is itself generic,
 * List<PhysicalActivity>, so parsing into this subclass is what lets Gson build the elements of
 * any type-parameter field as PhysicalActivity objects.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

/**
 * Response whose payload is a list of PhysicalActivity records, read from JSON.
 */
public class PhysicalActivityListResponse extends ApiResponse<List<PhysicalActivity>> {
    /**
     * The given adapter handles every Date field in the payload tree; returns null for empty input
     * and throws on malformed JSON.
     */
    public static PhysicalActivityListResponse fromJson(String str, JsonDeserializer<Date> jsonDateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, jsonDateDeserializer);
        return gsonBuilder.create().fromJson(str, PhysicalActivityListResponse.class);
    }
}
