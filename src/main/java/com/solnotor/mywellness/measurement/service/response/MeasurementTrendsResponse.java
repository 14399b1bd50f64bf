/*
 * Parses a trends reply into MeasurementTrends, whose measurement lists and series Gson fills from
 * the JSON. Every Date inside them, at any depth, goes through the deserializer passed to
 * fromJson.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.biometrics.MeasurementTrends;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class MeasurementTrendsResponse extends ApiResponse<MeasurementTrends> {

    public static MeasurementTrendsResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        // A new Gson is built on every call.
        return gson.fromJson(json, MeasurementTrendsResponse.class);
    }
}
