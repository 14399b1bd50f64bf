/*
 * Parses a response string into this envelope, with TrackingActivityHolder as its payload type,
 * through one static method that needs no instance.
 */
package com.solnotor.mywellness.api.response.measure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrackingActivityHolder;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Response whose payload is a TrackingActivityHolder.
 */
public class TrackingActivityHolderResponse extends ApiResponse<TrackingActivityHolder> {
    /**
     * A new Gson is built per call with the supplied Date adapter; empty input yields null and
     * malformed JSON throws.
     */
    public static TrackingActivityHolderResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = builder.create();
        // Targeting the concrete subclass is what lets Gson resolve any field declared with the
        // type parameter to TrackingActivityHolder.
        return gson.fromJson(response, TrackingActivityHolderResponse.class);
    }
}
