/*
 * Parses JSON text into an ApiResponse whose payload is a String, delegating any Date values to a
 * caller-supplied deserializer.
 */
package com.solnotor.mywellness.json.responses;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * The String type argument is fixed here so that Gson, given only the class literal, can resolve
 * ApiResponse's type parameter while reading fields.
 */
public class StringResponse extends ApiResponse<String> {
    /**
     * Returns a StringResponse object parsed from the given json String.
     *
     * @param json    The JSON to parse
     * @param adapter The adapter that will be used to parse the json representation of
     *                the date
     * @return The parsed StringResponse object
     */
    public static StringResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        // The Gson built here lives only for this call, so the adapter affects nothing else; null
        // json gives null, and malformed json throws JsonSyntaxException.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, adapter)
                .create().fromJson(json, StringResponse.class);
    }
}
