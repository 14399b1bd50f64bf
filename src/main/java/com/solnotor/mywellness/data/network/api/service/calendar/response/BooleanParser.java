/*
 * Parses a reply whose payload is a Boolean into an ApiResponse<Boolean>, registering the supplied
 * Date deserializer on a new Gson each call.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class BooleanParser extends ApiResponse<Boolean> {

    static public BooleanParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Empty or null input returns null rather than a parser instance.
        return gson.fromJson(json, BooleanParser.class);
    }
}
