/*
 * Pairs a token with an integer under the day key. Unlike DayRequest, the day here is a number, so
 * it serializes as a JSON number rather than as formatted date text.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DayTokenRequest {

    public DayTokenRequest() {}


    @SerializedName("day")
    protected Integer day;

    public DayTokenRequest setDay(Integer day) {
        this.day = day;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public DayTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
