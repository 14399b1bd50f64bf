/*
 * Parses JSON into an ApiResponse carrying a List of MemberInfo, with each Date value read by the
 * caller-supplied deserializer.
 */
package com.solnotor.mywellness.json.responses;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.MemberInfo;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

public class WorkoutListResponse extends ApiResponse<List<MemberInfo>> {
    public static WorkoutListResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        // Since the List argument is fixed on the superclass, Gson builds MemberInfo list
        // elements, and their Date fields pass through the registered adapter.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, adapter)
                .create().fromJson(json, WorkoutListResponse.class);
    }
}
