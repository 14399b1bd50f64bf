/*
 * Holds a single token. toJson returns {"token":"..."} when it is set, or {} when it is null,
 * under Gson defaults.
 */
package com.solnotor.mywellness.api.token;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("token")
    protected String token;

    public TokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
