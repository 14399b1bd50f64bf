/*
 * Request body that carries only the session token. setToken chains, and toJson leaves out the key
 * when the token is null.
 */
package com.solnotor.mywellness.core.api.account.service.user.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the applications the logged in user has used.
 */
public class UserApplicationsRequest {

    @SerializedName("token")
    protected String token;

    public UserApplicationsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
