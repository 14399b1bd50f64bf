/*
 * Parses a JSON reply into an ApiResponse carrying an EquipmentList. A caller-supplied
 * deserializer handles every Date field met during parsing.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.EquipmentList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class EquipmentListResponse extends ApiResponse<EquipmentList> {

    public static EquipmentListResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        // The deserializer is registered for the exact Date type, so only fields declared as Date
        // use it.
        builder.registerTypeAdapter(Date.class, dateDeserializer);

        Gson gson = builder.create();
        // Gson returns null for an empty input string, and a malformed body throws a
        // JsonSyntaxException.
        return gson.fromJson(response, EquipmentListResponse.class);
    }
}
