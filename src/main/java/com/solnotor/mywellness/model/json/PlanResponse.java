/*
 * Parses a JSON reply into an ApiResponse holding ChartSeries data, using a Gson built for this
 * call.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ChartSeries;

import java.util.Date;

/**
 * Implementation of the ApiResponse with ChartSeries data
 */
public class PlanResponse extends ApiResponse<ChartSeries> {
    public static PlanResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Every Date in the reply, including inside ChartSeries, goes through the given
        // deserializer.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, PlanResponse.class);
    }
}
