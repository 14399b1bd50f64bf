/*
 * Converts a JSON string to an ApiResponse carrying a ChallengeRanking payload, using a fresh Gson
 * configured with the caller's Date deserializer.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.ChallengeRanking;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class FacilityListResponse extends ApiResponse<ChallengeRanking> {

    public static FacilityListResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	// The type argument is taken from this subclass's generic superclass, so no TypeToken is
    	// needed. Invalid JSON raises JsonSyntaxException.
    	return builder.create().fromJson(json, FacilityListResponse.class);
    }


}
