/*
 * Reads a JSON response into an ApiResponse carrying a ShortLivingToken payload. Every Date field,
 * at any depth, goes through the deserializer the caller supplies. A fresh Gson is built per call,
 * so nothing is cached and each call can bring its own date rules.
 */
package com.solnotor.mywellness.response.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.ShortLivingToken;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Gson envelope whose payload type is ShortLivingToken; the generic argument is read from this
 * class's declared superclass.
 */
public class ShortLivingTokenResponseParser extends ApiResponse<ShortLivingToken> {

    public static ShortLivingTokenResponseParser fromJson(String json, JsonDeserializer<Date> deserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This covers Date.class exactly; Date subclasses fall back to Gson's built-in handling.
        gsonBuilder.registerTypeAdapter(Date.class, deserializer);
        Gson gson = gsonBuilder.create();
        // Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, ShortLivingTokenResponseParser.class);
    }

}
