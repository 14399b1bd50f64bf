/*
 * Plain Gson model of a challenge: Gson fills the protected fields from the JSON keys in the
 * annotations, and the few getters hand the values back unchanged. Nothing is checked or computed,
 * so every value, dates and enums included, is only as complete as the JSON. Fields without a
 * getter are protected, so only code in this package or a subclass can read them.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.Facility;

import java.util.Date;
import java.util.Map;
import java.util.Set;


/**
 * It holds the general definition of a challenge.
 */
public class ChallengeDefinition {

    /**
     * Every field is a boxed type or an object, so any key missing from the JSON leaves that field
     * null; callers of the getters must handle null.
     */
    @SerializedName("id")
    protected String id;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("name")
    protected String name;

    /**
     * Gson turns this into a Date using the date format of the Gson instance that reads it; a
     * string that does not match that format fails the whole parse, not just this field.
     */
    @SerializedName("startDate")
    protected Date startDate;

    @SerializedName("endDate")
    protected Date endDate;

    @SerializedName("subscriptionStartDate")
    protected Date subscriptionStartDate;

    /**
     * The duration is given both as durationInDays and as the separate days, hours and minutes
     * fields, and nothing here keeps the two forms consistent.
     */
    @SerializedName("durationInDays")
    protected Integer durationInDays;

    /**
     * A Double, so an integral JSON number such as 100 arrives as 100.0.
     */
    @SerializedName("targetValue")
    protected Double targetValue;

    /**
     * Gson maps enum fields by constant name, or by a SerializedName on the constant; a value that
     * matches no constant leaves the field null rather than failing.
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
     * A missing isOnGoing key leaves this null, which is neither true nor false, so unboxing it
     * directly can throw.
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
     * Gson fills a Set field with a LinkedHashSet, so duplicate entries in the JSON array collapse
     * into one and the JSON order is kept.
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

    /**
     * Parsed as a nested Facility object by the same Gson instance; null when the key is absent.
     */
    @SerializedName("facilityData")
    protected Facility facilityData;

    @SerializedName("availableInFacilityCount")
    protected Integer availableInFacilityCount;

    /**
     * Raw counter values are kept as Double, next to preformatted display strings; the getters
     * expose only the display string.
     */
    @SerializedName("individualCounter")
    protected Double individualCounter;

    @SerializedName("facilityNow")
    protected Date facilityNow;

    @SerializedName("teamCounter")
    protected Double teamCounter;

    @SerializedName("canJoin")
    protected Boolean canJoin;

    @SerializedName("userId")
    protected String userId;

    /**
     * Each JSON number must fit an Integer; a decimal value such as 1.5 makes Gson throw.
     */
    @SerializedName("groupIds")
    protected Set<Integer> groupIds;

    @SerializedName("teamId")
    protected String teamId;


    @SerializedName("parentChallengeId")
    protected String parentChallengeId;

    @SerializedName("dailyTarget")
    protected Integer dailyTarget;

    @SerializedName("individualCounterDisplayValue")
    protected String individualCounterDisplayValue;

    @SerializedName("teamCounterDisplayValue")
    protected String teamCounterDisplayValue;

    @SerializedName("myPosition")
    protected PositionTrend myPosition;

    /**
     * The data-source flags from here on are all boxed Booleans, so an absent key gives null;
     * compare them with Boolean.TRUE rather than unboxing.
     */
    @SerializedName("manualClubData")
    protected Boolean manualClubData;

    @SerializedName("manualOutdoorData")
    protected Boolean manualOutdoorData;

    @SerializedName("automaticOutdoorData")
    protected Boolean automaticOutdoorData;

    /**
     * The JSON key is spelled includeMywellenssKeyData, and this annotation must match it letter
     * for letter or the value is lost on parsing.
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
     * Free-form extra data as string pairs; null when the key is absent, otherwise whatever keys
     * the JSON supplies.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * Parsed with the same Gson date format as the other Date fields.
     */
    @SerializedName("lastUpdateCounterDate")
    protected Date lastUpdateCounterDate;

    /**
     * Returns the server-formatted text as received, with no formatting done on the client.
     */
    public String getIndividualCounterDisplayValue() {
        return individualCounterDisplayValue;
    }

    /**
     * Null when the JSON has no myPosition entry.
     */
    public PositionTrend getMyPosition() {
        return myPosition;
    }

    /**
     * Returned as parsed; null when the JSON has no id.
     */
    public String getId() {
        return id;
    }

    /**
     * Boxed count that is null when absent; unboxing it to an int throws in that case.
     */
    public Integer getParticipants() {
        return participants;
    }

    /**
     * Also null when the JSON value matches no ParticipantsType constant, not only when the key is
     * missing.
     */
    public ParticipantsType getParticipantsType() {
        return participantsType;
    }

    public String getName() {
        return name;
    }

    /**
     * May be null or empty; nothing here checks it before a caller loads it.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * userId and teamId together tell whether the entry refers to a single user or to a team.
     */
    public String getUserId() {
        return userId;
    }

    public String getTeamId() {
        return teamId;
    }
}
