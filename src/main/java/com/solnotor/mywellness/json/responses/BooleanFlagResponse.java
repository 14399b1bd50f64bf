/*
 * Builds an ApiResponse carrying a Boolean from JSON text, using the given deserializer for every
 * Date value it meets.
 */
package com.solnotor.mywellness.json.responses;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class BooleanFlagResponse extends ApiResponse<Boolean> {
    public static BooleanFlagResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        // Malformed JSON makes Gson throw a JsonSyntaxException, which this method does not catch,
        // so callers see it directly.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, adapter)
                .create().fromJson(json, BooleanFlagResponse.class);
    }
}
