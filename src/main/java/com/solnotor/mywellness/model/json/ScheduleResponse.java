/*
 * Turns a JSON reply into an ApiResponse holding an EquipmentPage. A Gson is built per call that
 * reads Dates through the caller's deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.EquipmentPage;

import java.util.Date;

/**
 * Implementation of the ApiResponse with EquipmentPage data
 */
public class ScheduleResponse extends ApiResponse<EquipmentPage> {
    public static ScheduleResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        // Applies to Date fields at any depth inside the EquipmentPage.
        builder.registerTypeAdapter(Date.class, adapter);

        return builder.create().fromJson(json, ScheduleResponse.class);
    }
}
