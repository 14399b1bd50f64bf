/*
 * Deserializes a reply into an ApiResponse typed to JoinResult. Date fields are read through the
 * deserializer passed in.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.JoinResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class FacilityResponse extends ApiResponse<JoinResult> {

    public static FacilityResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	// Each call builds a separate Gson, so different deserializers can be passed per call
    	// without affecting one another.
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	return builder.create().fromJson(json, FacilityResponse.class);
    }

}
