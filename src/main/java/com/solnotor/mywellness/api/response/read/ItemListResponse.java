/*
 * Converts a JSON reply into an ApiResponse of ItemList. It builds and uses a Gson in one
 * expression with the caller's Date deserializer registered, and serializes back with a default
 * Gson.
 */
package com.solnotor.mywellness.api.response.read;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.ItemList;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class ItemListResponse extends ApiResponse<ItemList> {

    public static ItemListResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        // Malformed JSON surfaces as a JsonSyntaxException from Gson, and an empty string returns
        // null.
        return builder.create().fromJson(response, ItemListResponse.class);
    }


    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
