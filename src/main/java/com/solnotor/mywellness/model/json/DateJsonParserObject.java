/*
 * Turns JSON text into an ApiResponse with an untyped payload, reading every declared Date field
 * through the deserializer the caller passes.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserObject extends ApiResponse<Object> {
    public static DateJsonParserObject fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Inside the Object payload Gson picks the types itself, so a JSON 5 arrives as 5.0 and
        // this Date adapter is not used there.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserObject.class);
    }
}
