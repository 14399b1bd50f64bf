/*
 * Pairs a token with one Date under the day key and serializes both with default Gson, so the date
 * text follows Gson's default Date format.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DayRequest {

    public DayRequest() {}


    @SerializedName("day")
    protected Date day;

    public DayRequest setDay(Date day) {
        this.day = day;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public DayRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
