/*
 * Holds one team's standing in a challenge as Gson reads it: id, name, pictures, member counts,
 * position, trends, counter values, an assigned prize and a winner flag. Its fields from position
 * to trend use the same keys as the matching fields of IndividualResult. Most fields have getters;
 * thumbPictureUrl, lastTrend, counter and assignedPrize do not.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class TeamResult {
    @SerializedName("id")
    protected String id;
    @SerializedName("name")
    protected String name;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    /**
     * participants and maxTeamParticipants are separate boxed counts; nothing here checks that
     * participants stays at or below the maximum.
     */
    @SerializedName("participants")
    protected Integer participants;
    @SerializedName("maxTeamParticipants")
    protected Integer maxTeamParticipants;
    @SerializedName("position")
    protected Integer position;
    @SerializedName("lastTrend")
    protected Integer lastTrend;
    @SerializedName("counter")
    protected Double counter;
    @SerializedName("counterDisplayValue")
    protected String counterDisplayValue;
    @SerializedName("displayCounter")
    protected String displayCounter;
    @SerializedName("displayCounterUm")
    protected String displayCounterUm;
    @SerializedName("assignedPrize")
    protected AssignedPrize assignedPrize;
    @SerializedName("isWinner")
    protected Boolean isWinner;
    @SerializedName("trend")
    protected Long trend;

    public TeamResult() {
    }

    public String getCounterDisplayValue() {
        return this.counterDisplayValue;
    }

    public String getDisplayCounter() {
        return this.displayCounter;
    }

    public String getDisplayCounterUm() {
        return this.displayCounterUm;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Boxed Boolean, so a missing isWinner key returns null, and testing it directly in an if
     * throws NullPointerException.
     */
    public Boolean getIsWinner() {
        return this.isWinner;
    }

    public Integer getMaxTeamParticipants() {
        return this.maxTeamParticipants;
    }

    public String getName() {
        return this.name;
    }

    public Integer getParticipants() {
        return this.participants;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public Integer getPosition() {
        return this.position;
    }

    public Long getTrend() {
        return this.trend;
    }
}
