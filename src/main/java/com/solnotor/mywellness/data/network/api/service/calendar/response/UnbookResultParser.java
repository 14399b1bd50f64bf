/*
 * Parses a JSON reply into an ApiResponse typed to UnbookResult, building a Gson per call with the
 * supplied deserializer for java.util.Date.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.UnbookResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class UnbookResultParser extends ApiResponse<UnbookResult> {

    static public UnbookResultParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Returns null for null or empty input and throws on malformed JSON, so check the result
        // before reading it.
        return gson.fromJson(json, UnbookResultParser.class);
    }
}
