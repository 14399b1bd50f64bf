/*
 * Reads a reply whose payload is a string, using a Gson built on each call with the caller's Date
 * deserializer. Its code matches IdResponse and MessageResponse apart from the class it returns.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class TokenResponse extends ApiResponse<String> {

    public static TokenResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, TokenResponse.class);
    }
}
