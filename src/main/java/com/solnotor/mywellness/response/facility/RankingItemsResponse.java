/*
 * Turns a JSON ranking response into an ApiResponse whose payload is a RankingItemsPage. Every
 * Date field is read through the caller's deserializer, and a fresh Gson is built on each call.
 */
package com.solnotor.mywellness.response.facility;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.challenge.model.RankingItemsPage;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class RankingItemsResponse extends ApiResponse<RankingItemsPage> {

    public static RankingItemsResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        // Gson takes the payload type from the generic superclass, and null or empty input yields
        // null.
        return builder.create().fromJson(json, RankingItemsResponse.class);
    }
}
