/*
 * Turns a JSON reply into an ApiResponse of EquipmentPage. A Gson is built on each call with the
 * supplied Date deserializer registered, so any Date field in the response or its payload is
 * parsed by it.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.EquipmentPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class EquipmentPageResponse extends ApiResponse<EquipmentPage> {

    public static EquipmentPageResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        // The deserializer is registered for Date.class exactly, so only fields typed Date use it;
        // fields of Date subclasses are not covered.
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = builder.create();
        return gson.fromJson(response, EquipmentPageResponse.class);
    }
}
