/*
 * Page of challenge participants holding both an individuals list and a teams list next to
 * participantsType, plus a totalCount without a getter.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantsPage {
    @SerializedName("participantsType")
    protected ParticipantsType participantsType;
    @SerializedName("individuals")
    protected List<IndividualResult> individuals = null;
    /**
     * Both lists keep their null start value unless their key appears, so one may be null while
     * the other has content.
     */
    @SerializedName("teams")
    protected List<TeamResult> teams = null;
    @SerializedName("totalCount")
    protected Integer totalCount;

    public ParticipantsPage() {
    }

    public List<IndividualResult> getIndividuals() {
        return this.individuals;
    }

    public ParticipantsType getParticipantsType() {
        return this.participantsType;
    }

    public List<TeamResult> getTeams() {
        return this.teams;
    }
}
