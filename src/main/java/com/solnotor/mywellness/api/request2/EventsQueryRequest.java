/*
 * Event query body scoped to a facility, with from/to values and start/end date bounds held as
 * boxed Integers. Gson's default null handling leaves any unset bound out. The setters chain, and
 * toJson renders the result.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EventsQueryRequest {

    @SerializedName("endDate")
    protected Integer endDate;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("from")
    protected Integer from;

    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("startDate")
    protected Integer startDate;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("token")
    protected String token;

    public EventsQueryRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public EventsQueryRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public EventsQueryRequest setTo(Integer to) {
        this.to = to;
        return this;
    }

    public EventsQueryRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
