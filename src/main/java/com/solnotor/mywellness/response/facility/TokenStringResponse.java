/*
 * Parses a reply whose ApiResponse type argument is a plain String, building a Gson that carries
 * the supplied Date deserializer.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class TokenStringResponse extends ApiResponse<String> {

    public static TokenStringResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// Null JSON yields null rather than an empty response.
    	return builder.create().fromJson(json, TokenStringResponse.class);
    }

}
