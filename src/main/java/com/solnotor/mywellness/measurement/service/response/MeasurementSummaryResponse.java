/*
 * Parses a reply whose payload is a BiometricTrend. fromJson registers the caller's Date
 * deserializer on a fresh GsonBuilder, so each call builds its own Gson.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.biometrics.BiometricTrend;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class MeasurementSummaryResponse extends ApiResponse<BiometricTrend> {

    public static MeasurementSummaryResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        // Null json gives null, and malformed JSON raises JsonSyntaxException.
        return gson.fromJson(json, MeasurementSummaryResponse.class);
    }
}
