package com.solnotor.mywellness.request.session;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Single-field body holding a token. Gson produces {} if setToken was never called or was given
 * null.
 */
public class SessionRequest {

    @SerializedName("token")
    protected String token;

    public SessionRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
