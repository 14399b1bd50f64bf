package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Short-lived token issued for a professional of a facility.
 */
public class ShortLivingToken {

    @SerializedName("token")
    protected String token;

    public String getToken() {
        return token;
    }

    public ShortLivingToken setToken(String token) {
        this.token = token;
        return this;
    }
}
