package com.solnotor.mywellness.request.history;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Carries a from/to window, an includeFirst flag and a token for a history query, rendered as JSON
 * by Gson.
 */
public class HistoryQuery {

    @SerializedName("from")
    protected Integer from;

    @SerializedName("includeFirst")
    protected Boolean includeFirst;

    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("token")
    protected String token;

    /**
     * Returns this, so calls chain, for example new
     * HistoryQuery().setFrom(0).setTo(10).setToken(t).
     */
    public HistoryQuery setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public HistoryQuery setTo(Integer to) {
        this.to = to;
        return this;
    }

    public HistoryQuery setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Fields still null, such as includeFirst when never assigned, are omitted under Gson's
     * default settings rather than sent as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
