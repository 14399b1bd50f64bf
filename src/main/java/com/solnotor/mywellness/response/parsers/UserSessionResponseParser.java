/*
 * Reads a JSON response into an ApiResponse carrying a UserSession payload. Every Date field at
 * any depth is decoded with the deserializer the caller passes in. A new Gson is built per call,
 * so no instance or configuration carries over between calls.
 */
package com.solnotor.mywellness.response.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.UserSession;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Gson envelope whose payload type is UserSession; the generic argument is read from this class's
 * declared superclass.
 */
public class UserSessionResponseParser extends ApiResponse<UserSession> {

    public static UserSessionResponseParser fromJson(String json, JsonDeserializer<Date> deserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter is registered for exactly Date.class; Date subtypes go through Gson's
        // defaults.
        gsonBuilder.registerTypeAdapter(Date.class, deserializer);
        Gson gson = gsonBuilder.create();
        // Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, UserSessionResponseParser.class);
    }

}
