/*
 * Turns a JSON reply into an AspirationResponse, an ApiResponse whose payload type is
 * AspirationMapResult.
 */
package com.solnotor.mywellness.aspiration.response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.aspiration.model.AspirationMapResult;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

public class AspirationResponse extends ApiResponse<AspirationMapResult> {
    public static AspirationResponse fromJson(String json, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Every Date field in the reply, such as the summary's update dates, is read by the
        // caller's deserializer; a new Gson is built on each call.
        gsonBuilder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = gsonBuilder.create();

        return gson.fromJson(json, AspirationResponse.class);
    }
}
