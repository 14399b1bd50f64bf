/*
 * Carries the full detail of one challenge as Gson reads it from JSON, each field bound to the key
 * named in its @SerializedName. Fields from id onward repeat ChallengeSummary key for key, and the
 * block before id adds messages, prizes, teams, data options and permission flags. No field is
 * checked or derived: the public no-argument constructor leaves every reference null, and each
 * getter returns the stored reference unchanged. Boolean and Integer fields are boxed, so a
 * missing key reads back as null and unboxing it throws NullPointerException.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class Challenge {
    @SerializedName("joinMessage")
    protected String joinMessage;
    @SerializedName("completedMessage")
    protected String completedMessage;
    @SerializedName("description")
    protected String description;
    @SerializedName("facilityLogoUrl")
    protected String facilityLogoUrl;
    /**
     * Set to null explicitly; Gson replaces it only when the key is present, so getPrizes()
     * returns null, not an empty list, for a challenge sent without prizes.
     */
    @SerializedName("prizes")
    protected List<Prize> prizes = null;
    /**
     * Elements are typed as Object, so Gson builds generic maps, lists or primitives for each team
     * entry rather than TeamResult instances.
     */
    @SerializedName("teams")
    protected List<Object> teams = null;
    @SerializedName("pictureContent")
    protected String pictureContent;
    @SerializedName("lastBulkInviteAllUsersOn")
    protected Date lastBulkInviteAllUsersOn;
    @SerializedName("targetTypeName")
    protected String targetTypeName;
    /**
     * The six flags from manualClubData through includeHRTraining each have a getter.
     */
    @SerializedName("manualClubData")
    protected Boolean manualClubData;
    @SerializedName("automaticOutdoorActivities")
    protected Boolean automaticOutdoorActivities;
    @SerializedName("includeCaloriesTracker")
    protected Boolean includeCaloriesTracker;
    @SerializedName("automaticInOtherClubs")
    protected Boolean automaticInOtherClubs;
    @SerializedName("manualDataEverywhere")
    protected Boolean manualDataEverywhere;
    @SerializedName("includeHRTraining")
    protected Boolean includeHRTraining;
    @SerializedName("maxTeamParticipants")
    protected Integer maxTeamParticipants;
    @SerializedName("resultsOptionsRequired")
    protected Boolean resultsOptionsRequired;
    /**
     * The permission flags canEdit, canDelete and canInvite have no getters.
     */
    @SerializedName("canEdit")
    protected Boolean canEdit;
    @SerializedName("canDelete")
    protected Boolean canDelete;
    @SerializedName("canInvite")
    protected Boolean canInvite;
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
    /**
     * durationInDays and the days, hours and minutes fields are stored as sent; nothing here
     * computes one from the others or from startDate and endDate.
     */
    @SerializedName("durationInDays")
    protected Integer durationInDays;
    @SerializedName("targetValue")
    protected Double targetValue;
    /**
     * Enum fields such as targetType, winnerType and statusType become null when the JSON string
     * matches no constant, rather than _Undefined.
     */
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
    @SerializedName("participants")
    protected Integer participants;
    @SerializedName("participantsType")
    protected ParticipantsType participantsType;
    @SerializedName("subscriptionType")
    protected SubscriptionType subscriptionType;
    @SerializedName("statusDescription")
    protected String statusDescription;
    /**
     * isOnGoing and statusType are separate keys; this class does not keep them consistent with
     * each other or with startDate and endDate.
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
     * Gson fills Sets, so a JSON array with duplicate class or facility ids yields fewer elements
     * than it listed.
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

    public Challenge() {
    }

    public Boolean getAutomaticInOtherClubs() {
        return this.automaticInOtherClubs;
    }

    public Boolean getAutomaticOutdoorActivities() {
        return this.automaticOutdoorActivities;
    }

    public Integer getDays() {
        return this.days;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    public Boolean getHasPrizes() {
        return this.hasPrizes;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getIncludeCaloriesTracker() {
        return this.includeCaloriesTracker;
    }

    public Boolean getIncludeHRTraining() {
        return this.includeHRTraining;
    }

    public Boolean getIsOnGoing() {
        return this.isOnGoing;
    }

    public Boolean getManualClubData() {
        return this.manualClubData;
    }

    public Boolean getManualDataEverywhere() {
        return this.manualDataEverywhere;
    }

    public String getName() {
        return this.name;
    }

    public Integer getParticipants() {
        return this.participants;
    }

    public ParticipantsType getParticipantsType() {
        return this.participantsType;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    /**
     * Returns the same list instance Gson stored, so changes made through it alter this Challenge.
     */
    public List<Prize> getPrizes() {
        return this.prizes;
    }

    public Date getStartDate() {
        return this.startDate;
    }

    public String getWinnerDescription() {
        return this.winnerDescription;
    }
}
