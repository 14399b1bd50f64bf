/*
 * Wraps a single token and serializes it with Gson to an object with one token key; a null token
 * gives the empty JSON object {}.
 */
package com.solnotor.mywellness.api.request.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenOnlyRequest {

    @SerializedName("token") protected String token;

    public TokenOnlyRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
