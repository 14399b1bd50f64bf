/*
 * Builds a sync request from a token and a map of requested fields, which toJson serializes to
 * JSON.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class SyncRequest {

    /**
     * Gson writes a Date as text in its default date format, not as epoch milliseconds.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * Each map entry becomes a key/value pair in a nested JSON object, and an empty map yields {}.
     */
    @SerializedName("requestFields")
    protected Map<String, String> requestFields;

    @SerializedName("token")
    protected String token;

    public SyncRequest() {
    }

    public SyncRequest setRequestFields(Map<String, String> requestFields) {
        this.requestFields = requestFields;
        return this;
    }

    public SyncRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The map is serialized as it stands at call time, because the setter keeps the caller's
     * reference.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
