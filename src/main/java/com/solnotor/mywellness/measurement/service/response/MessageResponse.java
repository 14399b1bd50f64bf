/*
 * Parses the string-payload reply that saveWeight returns. fromJson builds a Gson with the given
 * Date deserializer and reads the JSON into this class.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class MessageResponse extends ApiResponse<String> {

    public static MessageResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        // Null input yields null rather than an empty response.
        return gson.fromJson(json, MessageResponse.class);
    }
}
