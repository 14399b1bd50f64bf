/*
 * Paged request body for a challenge's activity records, filled by chained setters and serialised
 * by toJson with the @SerializedName keys.
 */
package com.solnotor.mywellness.core.api.challenges.service.challenge.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the activity records of a challenge; page counts from 1.
 */
public class ActivityRecordsRequest {

    @SerializedName("id")
    protected String id;

    /**
     * Integer fields that are never set stay null, and plain Gson drops them, so the body holds
     * only the values that were set.
     */
    @SerializedName("page")
    protected Integer page;

    @SerializedName("pageSize")
    protected Integer pageSize;

    @SerializedName("token")
    protected String token;

    public ActivityRecordsRequest setId(String id) {
        this.id = id;
        return this;
    }

    public ActivityRecordsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ActivityRecordsRequest setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public ActivityRecordsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Each call builds a new Gson, so the output depends only on the fields' current values.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
