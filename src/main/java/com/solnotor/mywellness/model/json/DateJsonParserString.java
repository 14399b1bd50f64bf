/*
 * Parses a JSON string into an ApiResponse with a String payload, sending the wrapper's Date
 * fields through the supplied deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserString extends ApiResponse<String> {
    public static DateJsonParserString fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        // A new Gson is built on every call; empty input yields null and malformed JSON throws
        // JsonSyntaxException.
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserString.class);
    }
}
