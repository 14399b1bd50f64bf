/*
 * Serializes a lone token as a one-key JSON object. setToken returns this so calls chain, and a
 * null token gives {}.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenOnlyRequest {

    public TokenOnlyRequest() {}


    @SerializedName("token")
    protected String token;

    public TokenOnlyRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
