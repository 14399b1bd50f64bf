/*
 * Builds an ApiResponse typed to CalendarEvent from a JSON string, with java.util.Date values read
 * by the deserializer the caller supplies.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.CalendarEvent;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class CalendarEventParser extends ApiResponse<CalendarEvent> {

    static public CalendarEventParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // The Gson instance is local, so the adapter applies to this call only, and callers may
        // pass a different deserializer each time.
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        return gson.fromJson(json, CalendarEventParser.class);
    }
}
