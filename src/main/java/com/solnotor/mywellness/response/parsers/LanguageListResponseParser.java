/*
 * Reads a JSON response into an ApiResponse whose payload is an array of Language, kept as a List.
 * Date fields are read with the caller's deserializer through a Gson built fresh on each call. An
 * empty array in the JSON gives an empty list.
 */
package com.solnotor.mywellness.response.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.Language;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

/**
 * Gson envelope whose payload is a list of Language; each element's Date fields go through the
 * registered deserializer.
 */
public class LanguageListResponseParser extends ApiResponse<List<Language>> {

    public static LanguageListResponseParser fromJson(String json, JsonDeserializer<Date> deserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only exact Date.class fields go through this; subclasses of Date keep Gson's defaults.
        gsonBuilder.registerTypeAdapter(Date.class, deserializer);
        Gson gson = gsonBuilder.create();
        // Returns null for null or empty input; malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, LanguageListResponseParser.class);
    }

}
