/*
 * Pairs a participantsType with an IndividualResult and a TeamResult read from the same JSON
 * object.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class ParticipantResult {
    /**
     * Nothing here ties participantsType to which of individual or team is set, so either getter
     * may return null.
     */
    @SerializedName("participantsType")
    protected ParticipantsType participantsType;
    @SerializedName("individual")
    protected IndividualResult individual;
    @SerializedName("team")
    protected TeamResult team;

    public ParticipantResult() {
    }

    public IndividualResult getIndividual() {
        return this.individual;
    }

    public ParticipantsType getParticipantsType() {
        return this.participantsType;
    }

    public TeamResult getTeam() {
        return this.team;
    }
}
