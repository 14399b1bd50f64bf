/*
 * Reads JSON into an ApiResponse typed to ParticipantsPage, with Date values decoded by the
 * deserializer the caller supplies.
 */
package com.solnotor.mywellness.response.history;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.ParticipantsPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class HistoryItemsResponse extends ApiResponse<ParticipantsPage> {

    public static HistoryItemsResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
    	GsonBuilder builder = new GsonBuilder();
    	// The registration targets Date.class only, so fields declared as a Date subclass are not
    	// covered by it.
    	builder.registerTypeAdapter(Date.class, dateDeserializer);

    	return builder.create().fromJson(json, HistoryItemsResponse.class);
    }

}
