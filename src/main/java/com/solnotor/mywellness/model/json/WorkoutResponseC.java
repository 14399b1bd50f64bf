/*
 * Deserializes a JSON reply into an ApiResponse carrying MovergyTrend. A fresh Gson holding the
 * given Date deserializer is built each time.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.MovergyTrend;

import java.util.Date;

/**
 * Implementation of the ApiResponse with MovergyTrend data
 */
public class WorkoutResponseC extends ApiResponse<MovergyTrend> {
    public static WorkoutResponseC fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), so the built Gson applies it throughout the parse.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, WorkoutResponseC.class);
    }
}
