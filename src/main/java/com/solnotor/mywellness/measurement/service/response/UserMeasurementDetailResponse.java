/*
 * Parses a reply holding one UserMeasurement, including its detailed measures and its measuredOn
 * date, which the deserializer passed to fromJson reads.
 */
package com.solnotor.mywellness.measurement.service.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.biometrics.UserMeasurement;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class UserMeasurementDetailResponse extends ApiResponse<UserMeasurement> {

    public static UserMeasurementDetailResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();
        // Malformed JSON makes Gson throw JsonSyntaxException, and null input returns null.
        return gson.fromJson(json, UserMeasurementDetailResponse.class);
    }
}
