package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A participant of a calendar event.
 */
public class EventParticipant {

    @SerializedName("station")
    protected String station;

    public String getStation() {
        return station;
    }

    public EventParticipant setStation(String station) {
        this.station = station;
        return this;
    }
}
