/*
 * Gson model of a challenge leaderboard: the items and lastPodium lists hold RankingEntry rows,
 * with count and userPosition alongside.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.RepeatType;

import java.util.List;

public class ChallengeRanking {
    @SerializedName("trend")
    protected RepeatType trend;
    @SerializedName("items")
    protected List<RankingEntry> items = null;
    /**
     * lastPodium and trend have no getters, so only items, count and userPosition are read outside
     * the package and subclasses.
     */
    @SerializedName("lastPodium")
    protected List<RankingEntry> lastPodium = null;
    @SerializedName("count")
    protected Integer count;
    @SerializedName("userPosition")
    protected Integer userPosition;

    public ChallengeRanking() {
    }

    public Integer getCount() {
        return this.count;
    }

    public List<RankingEntry> getItems() {
        return this.items;
    }

    public Integer getUserPosition() {
        return this.userPosition;
    }
}
