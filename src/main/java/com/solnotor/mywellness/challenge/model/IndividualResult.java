/*
 * Holds one individual participant's standing in a challenge as Gson reads it from JSON: identity
 * and profile fields, then position, trend and counter values, plus any assigned prize. Only six
 * fields have getters; the rest, including email and the first and last names, stay readable only
 * from the package or subclasses.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;

import java.util.Date;

public class IndividualResult {
    @SerializedName("facilityUserId")
    protected String facilityUserId;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("userDisplayName")
    protected String userDisplayName;
    @SerializedName("firstName")
    protected String firstName;
    @SerializedName("lastName")
    protected String lastName;
    @SerializedName("email")
    protected String email;
    @SerializedName("isAnonymousUser")
    protected Boolean isAnonymousUser;
    @SerializedName("joinedOn")
    protected Date joinedOn;
    @SerializedName("anonymousName")
    protected String anonymousName;
    @SerializedName("userGender")
    protected Gender userGender;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    @SerializedName("position")
    protected Integer position;
    /**
     * lastTrend (Integer) and trend (Long) are read from two different keys, and getTrend()
     * returns only trend.
     */
    @SerializedName("lastTrend")
    protected Integer lastTrend;
    /**
     * counter holds the numeric amount while counterDisplayValue, displayCounter and
     * displayCounterUm carry text sent alongside; none is computed from counter here.
     */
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

    public IndividualResult() {
    }

    public String getCounterDisplayValue() {
        return this.counterDisplayValue;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public Integer getPosition() {
        return this.position;
    }

    /**
     * Boxed Long, so a missing trend key returns null here.
     */
    public Long getTrend() {
        return this.trend;
    }

    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    public String getUserId() {
        return this.userId;
    }
}
