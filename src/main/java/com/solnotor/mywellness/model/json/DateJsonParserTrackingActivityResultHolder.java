/*
 * Reads a JSON response into an ApiResponse whose payload is a TrackingActivityResultHolder, with
 * Date values parsed by the given deserializer and every other field by Gson's defaults.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.TrackingActivityResultHolder;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserTrackingActivityResultHolder extends ApiResponse<TrackingActivityResultHolder> {
    public static DateJsonParserTrackingActivityResultHolder fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter also applies to Date fields nested anywhere inside the holder, since Gson
        // uses one registry for the whole object graph.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserTrackingActivityResultHolder.class);
    }
}
