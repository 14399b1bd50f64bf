/*
 * Only the token can be set here, so toJson, which uses a default Gson, writes just the token
 * unless a subclass fills the two protected Boolean flags.
 */
package com.solnotor.mywellness.api.request.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AvailabilityRequest {

    @SerializedName("available") protected Boolean available;
    @SerializedName("onlyBookableByMembers") protected Boolean onlyBookableByMembers;
    @SerializedName("token") protected String token;


    public AvailabilityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
