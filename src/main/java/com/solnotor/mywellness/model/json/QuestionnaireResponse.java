/*
 * Reads a JSON reply into an ApiResponse fixed to DailyActions, with every Date parsed by the
 * deserializer passed in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.DailyActions;

import java.util.Date;

public class QuestionnaireResponse extends ApiResponse<DailyActions> {
    public static QuestionnaireResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Registered before create(), so the built Gson applies it throughout the parse.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, QuestionnaireResponse.class);
    }
}
