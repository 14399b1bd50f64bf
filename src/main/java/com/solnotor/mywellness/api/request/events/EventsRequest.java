/*
 * Gathers the filters for an event query (date range, event type, time scope and token) and
 * serializes them with Gson under the @SerializedName keys. Setters return this, so a request is
 * built as one chain ending in toJson. Only date, dateLimit, dateStart, eventType, eventTypeId,
 * timeScope and token have setters here. The rest stay null in this class and are not written by a
 * default Gson.
 */
package com.solnotor.mywellness.api.request.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.EventType;
import com.solnotor.mywellness.api.model.PeriodType;

import java.util.List;

public class EventsRequest {

	@SerializedName("date") protected Integer date;
	@SerializedName("dateLimit") protected Integer dateLimit;
	@SerializedName("dateStart") protected Integer dateStart;
	@SerializedName("doNotLoadParticipants") protected Boolean doNotLoadParticipants;
    @SerializedName("eqToken") protected String eqToken;
	@SerializedName("evaluateParticipants") protected Boolean evaluateParticipants;
	@SerializedName("eventType") protected EventType eventType;
    @SerializedName("eventTypeId") protected String eventTypeId;
	@SerializedName("eventTypes") protected List<EventType> eventTypes;
	@SerializedName("liveEvent") protected Boolean liveEvent;
    @SerializedName("roleId") protected String roleId;
    @SerializedName("room") protected String room;
    @SerializedName("roomId") protected String roomId;
	@SerializedName("showAlsoEventsWithSyncErrors") protected Boolean showAlsoEventsWithSyncErrors;
	@SerializedName("showParticipantsDetails") protected Boolean showParticipantsDetails;
    @SerializedName("staffMember") protected String staffMember;
	@SerializedName("timeScope") protected PeriodType timeScope;
	@SerializedName("token") protected String token;
    @SerializedName("userOlsonTimeZoneId") protected String userOlsonTimeZoneId;


    public EventsRequest setDate(Integer date) {
        this.date = date;
        return this;
    }

    public EventsRequest setDateLimit(Integer dateLimit) {
        this.dateLimit = dateLimit;
        return this;
    }

    public EventsRequest setDateStart(Integer dateStart) {
        this.dateStart = dateStart;
        return this;
    }
    
    public EventsRequest setEventType(EventType eventType) {
		this.eventType = eventType;
		return this;
	}
    
    public EventsRequest setEventTypeId(String eventTypeId) {
		this.eventTypeId = eventTypeId;
		return this;
	}
    
    public EventsRequest setTimeScope(PeriodType timeScope) {
		this.timeScope = timeScope;
		return this;
	}
    
    public EventsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * EventType and PeriodType go through Gson's built-in enum handling, because no adapter is
     * registered on this Gson.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
