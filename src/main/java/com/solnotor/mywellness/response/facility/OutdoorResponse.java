/*
 * Deserializes a reply whose ApiResponse payload type is ParticipantResult, handling Date values
 * with the caller's deserializer.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.ParticipantResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class OutdoorResponse extends ApiResponse<ParticipantResult> {

    public static OutdoorResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// Uses the subclass type so Gson can resolve the ParticipantResult argument from the
    	// superclass. Malformed input throws JsonSyntaxException.
    	return builder.create().fromJson(json, OutdoorResponse.class);
    }

}
