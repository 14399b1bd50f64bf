/*
 * Parses a JSON reply into an ApiResponse with DailySummary data, using a fresh Gson and the
 * caller's Date deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.DailySummary;

import java.util.Date;

public class RecordResponse extends ApiResponse<DailySummary> {
    public static RecordResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the DailySummary type argument.
        return builder.create().fromJson(json, RecordResponse.class);
    }
}
