/*
 * Serializes a token-only body. toJson creates a new default Gson on every call, so the output
 * reflects the token at that moment.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying only a token; toJson gives "{}" while it is unset.
 */
public class MyCoachesRequest {

    @SerializedName("token")
    protected String token;

    public MyCoachesRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
