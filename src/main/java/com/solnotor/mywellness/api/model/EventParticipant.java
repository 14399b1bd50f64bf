/*
 * Gson model of an event participant; userId, nickName and pictureUrl are filled only by
 * deserialization, while station also has a chainable setter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A participant of a calendar event.
 */
public class EventParticipant {

    @SerializedName("station")
    protected String station;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("nickName")
    protected String nickName;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getStation() {
        return station;
    }

    /**
     * The only mutator, so station is the one field callers can change after parsing.
     */
    public EventParticipant setStation(String station) {
        this.station = station;
        return this;
    }
}
