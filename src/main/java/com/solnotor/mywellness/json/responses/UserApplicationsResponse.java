/*
 * Parses a JSON string into a response that holds a list of user applications, reading Date fields
 * with the given deserializer.
 */
package com.solnotor.mywellness.json.responses;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.core.api.account.model.UserApplication;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;
import java.util.List;

public class UserApplicationsResponse extends ApiResponse<List<UserApplication>> {
    public static UserApplicationsResponse fromJson(String json, JsonDeserializer<Date> adapter) {
        // A new Gson is built on each call, so the adapter applies only to this one parse.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, adapter)
                .create().fromJson(json, UserApplicationsResponse.class);
    }
}
