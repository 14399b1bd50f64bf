/*
 * Gson-mapped request body holding a token and a string-to-string data map. Each setter returns
 * the same instance so calls chain before toJson. Default Gson leaves out null fields, so the
 * delAppFilter and delete keys appear only when they hold values.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AppFilterDataRequest {

    @SerializedName("data")
    protected Map<String,String> data;

    @SerializedName("delAppFilter")
    protected String delAppFilter;

    @SerializedName("delete")
    protected List<String> delete;

    @SerializedName("token")
    protected String token;

    public AppFilterDataRequest setData(Map<String, String> data) {
        this.data = data;
        return this;
    }

    public AppFilterDataRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
