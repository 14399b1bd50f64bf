/*
 * Paged request body for a challenge's ranking, filled by chained setters and serialised by toJson
 * with the @SerializedName keys.
 */
package com.solnotor.mywellness.core.api.challenges.service.challenge.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * One page of the ranking of a challenge; page counts from 1.
 */
public class RankingItemsRequest {

    @SerializedName("id")
    protected String id;

    /**
     * page and pageSize are boxed, so if they are never set they stay null and are left out of the
     * body.
     */
    @SerializedName("page")
    protected Integer page;

    @SerializedName("pageSize")
    protected Integer pageSize;

    @SerializedName("token")
    protected String token;

    public RankingItemsRequest setId(String id) {
        this.id = id;
        return this;
    }

    public RankingItemsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public RankingItemsRequest setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public RankingItemsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Each call builds a new Gson, so the output reflects the fields at that moment.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
