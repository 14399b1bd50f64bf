/*
 * Reads a JSON response into an ApiResponse whose payload is an array of TimeZoneInfo, kept as a
 * List. Date fields are decoded with the caller's deserializer through a Gson built on every call.
 * An empty JSON array gives an empty list.
 */
package com.solnotor.mywellness.response.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.TimeZoneInfo;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

/**
 * Gson envelope whose payload is a list of TimeZoneInfo; each element's Date fields go through the
 * registered deserializer.
 */
public class TimeZoneListResponseParser extends ApiResponse<List<TimeZoneInfo>> {

    public static TimeZoneListResponseParser fromJson(String json, JsonDeserializer<Date> deserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only exact Date.class fields use this adapter; subclasses of Date keep Gson's default
        // handling.
        gsonBuilder.registerTypeAdapter(Date.class, deserializer);
        Gson gson = gsonBuilder.create();
        // Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, TimeZoneListResponseParser.class);
    }

}
