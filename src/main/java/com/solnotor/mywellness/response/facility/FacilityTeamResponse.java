package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.network.api.challenges.model.MyChallengesPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class FacilityTeamResponse extends ApiResponse<MyChallengesPage> {

    /**
     * Parses a MyChallengesPage payload. dateDeserializer is bound to Date.class before create(),
     * so Date fields are read through it.
     */
    public static FacilityTeamResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	return builder.create().fromJson(json, FacilityTeamResponse.class);
    }

}
