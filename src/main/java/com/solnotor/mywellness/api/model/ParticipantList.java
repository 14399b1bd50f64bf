/*
 * Gson fills the list from the "participants" key. The getter returns that same list, or null when
 * the key is absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The participants of one class event, each with the station they booked.
 */
public class ParticipantList {

    @SerializedName("participants")
    protected List<EventParticipant> participants;

    public List<EventParticipant> getParticipants() {
        return participants;
    }
}
