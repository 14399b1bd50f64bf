/*
 * Deserializes a JSON reply into an ApiResponse typed to CheckInResult; a new Gson per call reads
 * java.util.Date through the supplied deserializer.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.CheckInResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class CheckInResultParser extends ApiResponse<CheckInResult> {

    static public CheckInResultParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Malformed JSON makes Gson throw JsonSyntaxException, and a null or empty string returns
        // null, so callers need both checks.
        return gson.fromJson(json, CheckInResultParser.class);
    }
}
