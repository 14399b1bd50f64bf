/*
 * Parses JSON into an ApiResponse with an Object payload, by the same steps as
 * DateJsonParserObject but returning this type.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class DateJsonParserObjectAlt extends ApiResponse<Object> {

    public static DateJsonParserObjectAlt fromJson(String jsonString, JsonDeserializer<Date> dateJsonDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registration is by exact type, so only fields declared as java.util.Date go through the
        // supplied deserializer; subclasses of Date do not.
        gsonBuilder.registerTypeAdapter(Date.class, dateJsonDeserializer);
        return gsonBuilder.create().fromJson(jsonString, DateJsonParserObjectAlt.class);
    }
}
