/*
 * Gson wrapper around the eventItems array; the list is null when the key is missing, and the
 * setter stores the given list reference without copying it.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Calendar events found by an events search.
 */
public class EventItemList {

    @SerializedName("eventItems")
    protected List<CalendarEventItem> eventItems;

    public List<CalendarEventItem> getEventItems() {
        return eventItems;
    }

    public EventItemList setEventItems(List<CalendarEventItem> eventItems) {
        this.eventItems = eventItems;
        return this;
    }
}
