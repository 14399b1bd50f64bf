/*
 * Parses a facility-settings response string with a Gson built for that call alone, so each parse
 * uses only the date deserializer passed in.
 */
package com.solnotor.mywellness.api.response.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.FacilitySettings;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Wraps FacilitySettings in the ApiResponse envelope; every Date field is read through the
 * deserializer passed in.
 */
public class FacilitySettingsParser extends ApiResponse<FacilitySettings> {

    static public FacilitySettingsParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Parsing into this subclass lets Gson resolve any type-parameter field to
        // FacilitySettings through the extends clause.
        return gson.fromJson(json, FacilitySettingsParser.class);
    }
}
