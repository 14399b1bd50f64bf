/*
 * Holds a token and a start/end day pair as integers and serializes them to JSON. It matches
 * DayRangeRequest without the onlyWorkouts flag.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ShortDayRangeRequest {

    public ShortDayRangeRequest() {}


    @SerializedName("endDay")
    protected Integer endDay;

    public ShortDayRangeRequest setEndDay(Integer endDay) {
        this.endDay = endDay;
        return this;
    }

    @SerializedName("startDay")
    protected Integer startDay;

    /**
     * No ordering check is made between startDay and endDay. Values are sent exactly as set, and
     * null ones are omitted.
     */
    public ShortDayRangeRequest setStartDay(Integer startDay) {
        this.startDay = startDay;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public ShortDayRangeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
