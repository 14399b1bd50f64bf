/*
 * Turns a JSON response string into this envelope type, with the payload typed as DeletedStatus.
 * Because the target is this concrete subclass, Gson resolves any field that ApiResponse declares
 * with its type parameter to DeletedStatus.
 */
package com.solnotor.mywellness.api.response.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.workout.model2.DeletedStatus;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Response whose payload is a DeletedStatus.
 */
public class DeletedStatusResponse extends ApiResponse<DeletedStatus> {
    /**
     * Date fields are read through the supplied adapter; empty input yields null and malformed
     * JSON throws.
     */
    public static DeletedStatusResponse fromJson(String response, JsonDeserializer<Date> dateDeserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, dateDeserializer);
        Gson gson = builder.create();
        return gson.fromJson(response, DeletedStatusResponse.class);
    }
}
