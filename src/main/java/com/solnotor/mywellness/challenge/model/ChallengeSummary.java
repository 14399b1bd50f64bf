/*
 * Compact form of a challenge as Gson reads it: it declares the same keys as Challenge from id to
 * parentChallengeId but none of Challenge's earlier fields such as description or prizes. Every
 * field is a boxed or reference type left null when its key is absent, and only six fields have
 * getters. Nothing is validated or computed, so startDate, endDate and the days, hours and minutes
 * counters are stored exactly as sent.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Set;

public class ChallengeSummary {
    @SerializedName("id")
    protected String id;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("name")
    protected String name;
    @SerializedName("startDate")
    protected Date startDate;
    @SerializedName("endDate")
    protected Date endDate;
    @SerializedName("subscriptionStartDate")
    protected Date subscriptionStartDate;
    @SerializedName("durationInDays")
    protected Integer durationInDays;
    @SerializedName("targetValue")
    protected Double targetValue;
    @SerializedName("targetType")
    protected TargetType targetType;
    @SerializedName("targetDescription")
    protected String targetDescription;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    @SerializedName("winnerType")
    protected WinnerType winnerType;
    @SerializedName("winnerDescription")
    protected String winnerDescription;
    /**
     * getParticipants() returns a boxed Integer; a missing participants key yields null, and
     * unboxing that into an int throws NullPointerException.
     */
    @SerializedName("participants")
    protected Integer participants;
    @SerializedName("participantsType")
    protected ParticipantsType participantsType;
    @SerializedName("subscriptionType")
    protected SubscriptionType subscriptionType;
    @SerializedName("statusDescription")
    protected String statusDescription;
    /**
     * isOnGoing, statusType and statusDescription arrive as three separate keys with no check that
     * they agree.
     */
    @SerializedName("isOnGoing")
    protected Boolean isOnGoing;
    @SerializedName("hasPrizes")
    protected Boolean hasPrizes;
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;
    @SerializedName("statusType")
    protected ChallengeStatus statusType;
    @SerializedName("classSelectionMode")
    protected ClassSelectionMode classSelectionMode;
    /**
     * Collected into Sets, so duplicate ids in the JSON array collapse to one element.
     */
    @SerializedName("selectedClasses")
    protected Set<String> selectedClasses;
    @SerializedName("availableInFacilities")
    protected Set<String> availableInFacilities;
    @SerializedName("days")
    protected Integer days;
    @SerializedName("hours")
    protected Integer hours;
    @SerializedName("minutes")
    protected Integer minutes;
    @SerializedName("isReadOnly")
    protected Boolean isReadOnly;
    @SerializedName("campaignId")
    protected Integer campaignId;
    @SerializedName("isChainChallenge")
    protected Boolean isChainChallenge;
    @SerializedName("owner")
    protected String owner;
    @SerializedName("facilityCount")
    protected Integer facilityCount;
    @SerializedName("availableInFacilityCount")
    protected Integer availableInFacilityCount;
    @SerializedName("facilityNow")
    protected Date facilityNow;
    @SerializedName("canJoin")
    protected Boolean canJoin;
    @SerializedName("groupIds")
    protected Set<Integer> groupIds;
    @SerializedName("parentChallengeId")
    protected String parentChallengeId;

    public ChallengeSummary() {
    }

    /**
     * Returns the Date object Gson created, so callers share that mutable instance with this
     * summary.
     */
    public Date getEndDate() {
        return this.endDate;
    }

    public String getId() {
        return this.id;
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

    public Date getStartDate() {
        return this.startDate;
    }
}
