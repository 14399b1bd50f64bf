/*
 * Deserializes a JSON reply into an ApiResponse whose payload is a SuggestedWorkout. Date values
 * are handed to the deserializer passed in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.SuggestedWorkout;

import java.util.Date;

/**
 * Implementation of the ApiResponse with SuggestedWorkout data
 */
public class DeviceResponse extends ApiResponse<SuggestedWorkout> {
    public static DeviceResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the SuggestedWorkout type argument of
        // ApiResponse.
        return builder.create().fromJson(json, DeviceResponse.class);
    }
}
