/*
 * Builds an ApiResponse holding a TargetList from JSON text, routing each java.util.Date field
 * through the deserializer the caller hands in.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TargetList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserTargetList extends ApiResponse<TargetList> {
    public static DateJsonParserTargetList fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This must come before create(), because the built Gson keeps only the adapters
        // registered up to that point.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTargetList.class);
    }
}
