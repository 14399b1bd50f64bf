/*
 * Serializes a token, a start/end day pair and an onlyWorkouts flag into a JSON body built through
 * chained setters.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DayRangeRequest {

    public DayRangeRequest() {}


    @SerializedName("endDay")
    protected Integer endDay;

    public DayRangeRequest setEndDay(Integer endDay) {
        this.endDay = endDay;
        return this;
    }

    /**
     * This flag has no setter, so it stays null and is absent from the toJson output unless
     * package or subclass code assigns it.
     */
    @SerializedName("onlyWorkouts")
    protected Boolean onlyWorkouts;

    @SerializedName("startDay")
    protected Integer startDay;

    /**
     * No ordering check is made against endDay; both integers are sent as set.
     */
    public DayRangeRequest setStartDay(Integer startDay) {
        this.startDay = startDay;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public DayRangeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
