/*
 * Parses a JSON reply into an ApiResponse whose type argument is fixed to IndividualsPage, using a
 * caller-supplied deserializer for Date values.
 */
package com.solnotor.mywellness.response.challenge;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.IndividualsPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ChallengeResponse extends ApiResponse<IndividualsPage> {

    public static ChallengeResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// Passing the concrete subclass lets Gson resolve the superclass type argument. Null JSON
    	// returns null, and malformed JSON throws JsonSyntaxException.
    	return builder.create().fromJson(json, ChallengeResponse.class);
    }

}
