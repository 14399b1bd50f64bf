/*
 * Carries a token set through a chained setter. Default Gson skips nulls, so with appFilter unset
 * toJson yields only {"token":"..."}.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AppFilterRequest {

    @SerializedName("appFilter")
    protected String appFilter;

    @SerializedName("token")
    protected String token;

    public AppFilterRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
