/*
 * Identifies one calendar event by id, with an integer partitionDate and a token. Each setter
 * returns this, so a body builds in one expression such as new
 * CalendarEventRequest().setCalendarEventId(id).setToken(t).toJson().
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CalendarEventRequest {

    @SerializedName("calendarEventId")
    protected String calendarEventId;

    /**
     * Boxed Integer, so an unset value stays null and is left out of the JSON instead of being
     * sent as 0.
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    public CalendarEventRequest setCalendarEventId(String calendarEventId) {
        this.calendarEventId = calendarEventId;
        return this;
    }

    public CalendarEventRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
