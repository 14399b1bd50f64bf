package com.solnotor.mywellness.request.history;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps only a token. toJson() yields {"token":"abc"} when it is set, or {} when it is null.
 */
public class HistoryRequest {

    @SerializedName("token")
    protected String token;

    public HistoryRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
