/*
 * Query body for listing events: a day range, a list of event types, a limit, a time-zone id and a
 * waiting-list flag, plus the token. The fields are filled by chained setters and written by
 * toJson. Every field is a boxed or reference type, so any left unset is absent from the JSON.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.EventType;

import java.util.List;

public class EventsListRequest {

    /**
     * While null, endDay is omitted from the JSON, as are userOlsonTimeZoneId and any other unset
     * field.
     */
    @SerializedName("endDay")
    protected Integer endDay;

    /**
     * Written as a JSON array of EventType values. An empty list gives [], whereas null drops the
     * "eventTypes" key.
     */
    @SerializedName("eventTypes")
    protected List<EventType> eventTypes;

    @SerializedName("fromDay")
    protected Integer fromDay;

    @SerializedName("limit")
    protected Integer limit;

    @SerializedName("token")
    protected String token;

    @SerializedName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    @SerializedName("waitingListEvents")
    protected Boolean waitingListEvents;

    public EventsListRequest setEventTypes(List<EventType> eventTypes) {
        this.eventTypes = eventTypes;
        return this;
    }

    public EventsListRequest setFromDay(Integer fromDay) {
        this.fromDay = fromDay;
        return this;
    }

    public EventsListRequest setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public EventsListRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public EventsListRequest setWaitingListEvents(Boolean waitingListEvents) {
        this.waitingListEvents = waitingListEvents;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
