/*
 * Reads a JSON reply into an ApiResponse whose payload is UserActivityState, building a Gson with
 * the caller's Date deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.UserActivityState;

import java.util.Date;

public class TargetResponse extends ApiResponse<UserActivityState> {
    public static TargetResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException.
        return builder.create().fromJson(json, TargetResponse.class);
    }
}
