/*
 * Deserializes a JSON reply into an ApiResponse typed to BookResult with a fresh Gson per call,
 * whose Date handling is delegated to the given deserializer.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.BookResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class BookResultParser extends ApiResponse<BookResult> {

    static public BookResultParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
        // JSON.
        return gson.fromJson(json, BookResultParser.class);
    }
}
