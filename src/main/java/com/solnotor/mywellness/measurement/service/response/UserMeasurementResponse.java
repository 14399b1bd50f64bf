/*
 * Parses a reply holding one UserMeasurement, built the same way as the detail response: a fresh
 * Gson with the caller's Date deserializer reads the JSON into this class.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.biometrics.UserMeasurement;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class UserMeasurementResponse extends ApiResponse<UserMeasurement> {

    public static UserMeasurementResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this registration, Gson would use its default date parsing for measuredOn.
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, UserMeasurementResponse.class);
    }
}
