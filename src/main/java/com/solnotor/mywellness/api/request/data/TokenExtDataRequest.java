/*
 * Builds a JSON request body that holds a token and a string-to-string map. Chained setters fill
 * the fields, then toJson serializes them with a default Gson, which leaves out any field still
 * null.
 */
package com.solnotor.mywellness.api.request.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TokenExtDataRequest {

    public TokenExtDataRequest() {}

    @SerializedName("extData")
    protected Map<String, String> extData;

    public TokenExtDataRequest setExtData(Map<String, String> extData) {
        // The map is kept by reference, so entries added to it before toJson still appear in the
        // output.
        this.extData = extData;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public TokenExtDataRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
