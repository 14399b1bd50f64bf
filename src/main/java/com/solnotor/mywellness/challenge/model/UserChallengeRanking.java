/*
 * Gson model of a user's place in a challenge ranking: the challenge fields of ChallengeDefinition
 * plus position, winner flags, prizes and counters. All are filled from JSON keys and returned
 * unchanged by the getters. Nothing is computed or checked, so each getter can return null when
 * its key is absent. The remaining fields are protected and have no getter here, so only code in
 * this package or a subclass reads them.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.Facility;

import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * It holds the position of a user in a challenge ranking with associated information
 */
public class UserChallengeRanking {

    /**
     * The class repeats every field of ChallengeDefinition and adds ranking and prize fields, but
     * it does not extend ChallengeDefinition, so a change to a shared key must be made in both
     * classes.
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * position is a plain number, while myPosition holds the PositionTrend object; the two come
     * from separate JSON keys and either may be missing.
     */
    @SerializedName("myPosition")
    protected PositionTrend myPosition;

    /**
     * The winner flags are boxed, so null means the JSON did not say, which differs from false.
     */
    @SerializedName("individualIsWinner")
    protected Boolean individualIsWinner;

    @SerializedName("teamIsWinner")
    protected Boolean teamIsWinner;

    /**
     * Prizes are held separately for the individual and the team; each is null when that kind of
     * prize was not sent.
     */
    @SerializedName("individualAssignedPrize")
    protected AssignedPrize individualAssignedPrize;

    @SerializedName("teamAssignedPrize")
    protected AssignedPrize teamAssignedPrize;

    /**
     * A nested Facility object parsed by the same Gson instance; null when absent.
     */
    @SerializedName("facilityData")
    protected Facility facilityData;

    /**
     * Raw Double counters; only the individual display text has a getter here, so the team counter
     * and its text are not exposed.
     */
    @SerializedName("individualCounter")
    protected Double individualCounter;

    @SerializedName("teamCounter")
    protected Double teamCounter;

    /**
     * Both ids are plain strings taken straight from the JSON; either or both can be null.
     */
    @SerializedName("userId")
    protected String userId;

    @SerializedName("teamId")
    protected String teamId;

    @SerializedName("dailyTarget")
    protected Integer dailyTarget;

    /**
     * Server-formatted text, returned by getIndividualCounterDisplayValue as it arrived, with no
     * formatting on the client.
     */
    @SerializedName("individualCounterDisplayValue")
    protected String individualCounterDisplayValue;

    @SerializedName("teamCounterDisplayValue")
    protected String teamCounterDisplayValue;

    @SerializedName("manualClubData")
    protected Boolean manualClubData;

    @SerializedName("manualOutdoorData")
    protected Boolean manualOutdoorData;

    @SerializedName("automaticOutdoorData")
    protected Boolean automaticOutdoorData;

    /**
     * The key is spelled includeMywellenssKeyData here too, and it must stay identical to the JSON
     * key.
     */
    @SerializedName("includeMywellenssKeyData")
    protected Boolean includeMywellenssKeyData;

    @SerializedName("automaticInOtherClubs")
    protected Boolean automaticInOtherClubs;

    @SerializedName("manualDataEverywhere")
    protected Boolean manualDataEverywhere;

    @SerializedName("includeHRTraining")
    protected Boolean includeHRTraining;

    @SerializedName("joinOn")
    protected Date joinOn;

    /**
     * Free-form string pairs; null when the key is absent, and every key the JSON sends is kept.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * Dates are parsed by Gson using the date format of the Gson instance that reads this object.
     */
    @SerializedName("lastUpdateCounterDate")
    protected Date lastUpdateCounterDate;

    /**
     * These challenge fields come after the ranking ones, in a different order from
     * ChallengeDefinition. Gson matches fields by key, not by position, so the order has no effect
     * on parsing. Two fields with the same key in one class, however, make Gson refuse the class.
     */
    @SerializedName("id")
    protected String id;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("name")
    protected String name;

    /**
     * Dates here, like lastUpdateCounterDate, fail the whole parse when the string does not match
     * the Gson date format.
     */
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

    /**
     * Enum fields become null when the JSON value matches no constant, rather than failing the
     * parse.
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
     * Sets are filled as LinkedHashSets, so duplicate JSON entries collapse while their order is
     * kept.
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

    /**
     * Every group id must be an integral JSON number; a decimal makes the parse fail.
     */
    @SerializedName("groupIds")
    protected Set<Integer> groupIds;

    @SerializedName("parentChallengeId")
    protected String parentChallengeId;


    /**
     * The prize object is handed back directly, so a caller that changes it changes the one held
     * by this ranking.
     */
    public AssignedPrize getIndividualAssignedPrize() {
        return individualAssignedPrize;
    }

    public AssignedPrize getTeamAssignedPrize() {
        return teamAssignedPrize;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Null when the JSON has no display text; there is no fallback to individualCounter.
     */
    public String getIndividualCounterDisplayValue() {
        return individualCounterDisplayValue;
    }

    public PositionTrend getMyPosition() {
        return myPosition;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null when absent, so callers must not unbox it without checking first.
     */
    public Integer getPosition() {
        return position;
    }

    /**
     * Returns the Boolean as received, so a null result means the winner state is unknown rather
     * than not a winner.
     */
    public Boolean getIndividualIsWinner() {
        return individualIsWinner;
    }

    /**
     * Same rule as the individual flag: null and false are different results.
     */
    public Boolean getTeamIsWinner() {
        return teamIsWinner;
    }

    public String getId() {
        return id;
    }

    /**
     * Boxed, so a missing count comes back as null rather than 0.
     */
    public Integer getParticipants() {
        return participants;
    }

    public ParticipantsType getParticipantsType() {
        return participantsType;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Null when absent; a caller that compares it with the current time must check for null first.
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Null when the JSON omits hasPrizes; test it with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getHasPrizes() {
        return hasPrizes;
    }
}
