/*
 * Request body holding only a token; setToken returns this for chaining, and toJson uses a default
 * Gson, which leaves the token out when it is null.
 */
package com.solnotor.mywellness.aspiration.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AspirationTokenRequest {

    @SerializedName("token")
    protected String token;

    public com.solnotor.mywellness.aspiration.request.AspirationTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
