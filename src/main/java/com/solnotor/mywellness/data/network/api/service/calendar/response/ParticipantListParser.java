/*
 * Converts a JSON reply into an ApiResponse typed to ParticipantList, with Date values read by the
 * caller's deserializer on a Gson built for this call.
 */
package com.solnotor.mywellness.data.network.api.service.calendar.response;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.model.ParticipantList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ParticipantListParser extends ApiResponse<ParticipantList> {

    static public ParticipantListParser parse(String json, com.google.gson.JsonDeserializer<Date> dateDeserializer) {

        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.registerTypeAdapter(java.util.Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        // Passing ParticipantListParser.class lets Gson resolve the parent's type parameter to
        // ParticipantList.
        return gson.fromJson(json, ParticipantListParser.class);
    }
}
