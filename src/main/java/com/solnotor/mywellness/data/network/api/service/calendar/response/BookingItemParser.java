/*
 * Reads a JSON reply into an ApiResponse holding a BookingItem; the caller's deserializer handles
 * each java.util.Date.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.BookingItem;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class BookingItemParser extends ApiResponse<BookingItem> {

    static public BookingItemParser parse(String json, JsonDeserializer<Date> dateDeserializer) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Naming the subclass rather than ApiResponse lets Gson resolve fields declared with the
        // parent's type parameter to BookingItem.
        return gson.fromJson(json, BookingItemParser.class);
    }
}
