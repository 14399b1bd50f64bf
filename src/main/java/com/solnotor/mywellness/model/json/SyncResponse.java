/*
 * Deserializes a JSON reply into an ApiResponse carrying ActivityShareDetails, with Date values
 * handled by the given deserializer.
 */
package com.solnotor.mywellness.model.json;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.workout.model2.ActivityShareDetails;

import java.util.Date;

/**
 * Implementation of the ApiResponse with ActivityShareDetails data
 */
public class SyncResponse extends ApiResponse<ActivityShareDetails> {
    public static SyncResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, adapter);

        // Naming this subclass lets Gson resolve the ActivityShareDetails type argument when
        // filling the inherited fields.
        return builder.create().fromJson(json, SyncResponse.class);
    }
}
