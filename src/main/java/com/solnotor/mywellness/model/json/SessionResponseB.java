/*
 * Deserializes a JSON reply into an ApiResponse whose payload is a PerformedActivity, with each
 * Date parsed by the deserializer passed in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.PerformedActivity;

import java.util.Date;

/**
 * Implementation of the ApiResponse with PerformedActivity data
 */
public class SessionResponseB extends ApiResponse<PerformedActivity> {
    public static SessionResponseB fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), so the resulting Gson uses it for every Date it meets in the
        // reply.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, SessionResponseB.class);
    }
}
