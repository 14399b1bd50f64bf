/*
 * Turns a JSON reply into an ApiResponse typed to ActivityRecordsPage, with Date values read
 * through the given deserializer.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.ActivityRecordsPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class FacilityStatusResponse extends ApiResponse<ActivityRecordsPage> {

    public static FacilityStatusResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	// The adapter must be registered before create(), because Gson instances are immutable
    	// once built and later registrations would not affect this parse.
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	return builder.create().fromJson(json, FacilityStatusResponse.class);
    }


}
