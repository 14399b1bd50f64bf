/*
 * Wraps the eventItems array of a JSON reply; the list is null when that key is absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EventItemsResponse {

    @SerializedName("eventItems")
    protected List<EventItem> eventItems;

    public List<EventItem> getEventItems() {
        return eventItems;
    }

}
