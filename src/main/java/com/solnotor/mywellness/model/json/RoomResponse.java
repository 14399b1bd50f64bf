/*
 * Deserializes a JSON reply into an ApiResponse whose payload is MovergyInfo. Date values are
 * handled by the given deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.MovergyInfo;

import java.util.Date;

public class RoomResponse extends ApiResponse<MovergyInfo> {
    public static RoomResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Malformed JSON makes Gson throw JsonSyntaxException.
        return builder.create().fromJson(json, RoomResponse.class);
    }
}
