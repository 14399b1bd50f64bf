/*
 * Decodes a JSON string into an ApiResponse carrying a RecentActivityPage, with each declared Date
 * field read by the caller's deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.RecentActivityPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * The type argument is fixed in this subclass, so Gson can resolve any inherited field typed by
 * ApiResponse's parameter to RecentActivityPage instead of a generic map.
 */
public class DateJsonParserRecentActivityPage extends ApiResponse<RecentActivityPage> {
    public static DateJsonParserRecentActivityPage fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserRecentActivityPage.class);
    }
}
