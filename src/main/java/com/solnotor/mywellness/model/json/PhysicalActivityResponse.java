/*
 * Reads a JSON reply into an ApiResponse carrying an ActionPlanItem, with Date values parsed by a
 * deserializer the caller passes in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ActionPlanItem;

import java.util.Date;

/**
 * Implementation of the ApiResponse with ActionPlanItem data
 */
public class PhysicalActivityResponse extends ApiResponse<ActionPlanItem> {
    public static PhysicalActivityResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the ActionPlanItem type argument when filling the
        // inherited fields.
        return builder.create().fromJson(json, PhysicalActivityResponse.class);
    }
}
