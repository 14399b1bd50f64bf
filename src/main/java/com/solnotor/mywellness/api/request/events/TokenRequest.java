/*
 * Has one chained setter for the token and a toJson that writes it through a default Gson, leaving
 * it out when null.
 */
package com.solnotor.mywellness.api.request.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("token") protected String token;

    public TokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
