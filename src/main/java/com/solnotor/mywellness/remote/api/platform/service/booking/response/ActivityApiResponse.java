package com.solnotor.mywellness.remote.api.platform.service.booking.response;

import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.api.model.ServiceActivity;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.util.Date;

/**
 * Response wrapper whose payload type is ServiceActivity; instances come from parse rather than a
 * constructor.
 */
public class ActivityApiResponse extends ApiResponse<ServiceActivity>{

    /**
     * Builds a fresh Gson for every call, so Date handling depends only on the adapter passed in.
     */
    public static ActivityApiResponse parse(String jsonString, JsonDeserializer<Date> adapter) {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // registers the adapter used for Date values
        gsonBuilder.registerTypeAdapter(Date.class, adapter);
        // The whole wrapper is read from the JSON, so the payload sits inside it as ApiResponse
        // lays it out.
        return gsonBuilder.create().fromJson(jsonString, ActivityApiResponse.class);
    }
}
