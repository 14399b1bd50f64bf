/*
 * Parses a reply into an ApiResponse whose payload type is Challenge, reading Date values through
 * the supplied deserializer.
 */
package com.solnotor.mywellness.response.history;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.Challenge;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class HistoryResponse extends ApiResponse<Challenge> {

    public static HistoryResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// Relies on this subclass's generic superclass to fix the type argument. Null input
    	// returns null.
    	return builder.create().fromJson(json, HistoryResponse.class);
    }

}
