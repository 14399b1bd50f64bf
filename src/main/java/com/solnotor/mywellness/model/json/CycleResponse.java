/*
 * Parses a JSON reply into an ApiResponse holding WeekRange data. A new Gson is built per call
 * with the caller's Date deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.WeekRange;

import java.util.Date;

/**
 * Implementation of the ApiResponse with WeekRange data
 */
public class CycleResponse extends ApiResponse<WeekRange> {
    public static CycleResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Applies to every Date field, including those nested inside WeekRange.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, CycleResponse.class);
    }
}
