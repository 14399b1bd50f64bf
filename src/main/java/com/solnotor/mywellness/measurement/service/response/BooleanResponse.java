/*
 * Parses a reply whose payload is a Boolean. fromJson builds a new Gson on each call with the
 * caller's deserializer registered for Date, then maps the JSON onto this class and its
 * ApiResponse fields.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class BooleanResponse extends ApiResponse<Boolean> {

    public static BooleanResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, BooleanResponse.class);
    }
}
