/*
 * Parses a facility page response in one static call. Each call builds its own Gson, so parses
 * never share a date deserializer.
 */
package com.solnotor.mywellness.api.response.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.FacilityPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Wraps a FacilityPage in the ApiResponse envelope; Date fields are read only through the
 * deserializer passed in.
 */
public class FacilityPageResponseParser extends ApiResponse<FacilityPage> {

    static public FacilityPageResponseParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered before create() so that the built Gson uses it; a registration after create()
        // would not reach that instance.
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Empty input yields null and malformed JSON throws JsonSyntaxException. Any
        // type-parameter field resolves to FacilityPage through this subclass.
        return gson.fromJson(json, FacilityPageResponseParser.class);
    }
}
