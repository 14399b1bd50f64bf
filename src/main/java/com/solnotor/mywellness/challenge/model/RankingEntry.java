/*
 * One leaderboard row as read from JSON: position, user id, numeric counter with its text form and
 * unit, plus nickname, picture and gender. Every field has a getter that returns it unchanged.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;

public class RankingEntry {
    /**
     * Bound to the short key pos, unlike the position key used by IndividualResult and TeamResult.
     */
    @SerializedName("pos")
    protected Integer pos;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("counter")
    protected Double counter;
    @SerializedName("nickName")
    protected String nickName;
    @SerializedName("picture")
    protected String picture;
    @SerializedName("gender")
    protected Gender gender;
    /**
     * counterStr is sent alongside counter and is not formatted from it here.
     */
    @SerializedName("counterStr")
    protected String counterStr;
    @SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    public RankingEntry() {
    }

    public Double getCounter() {
        return this.counter;
    }

    public String getCounterStr() {
        return this.counterStr;
    }

    public Gender getGender() {
        return this.gender;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPicture() {
        return this.picture;
    }

    public Integer getPos() {
        return this.pos;
    }

    public String getUnitOfMeasure() {
        return this.unitOfMeasure;
    }

    public String getUserId() {
        return this.userId;
    }
}
