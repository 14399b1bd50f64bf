/*
 * Collects challenge query values through chained setters that each return this, then serializes
 * them with Gson, writing every field under its @SerializedName key rather than its Java name.
 */
package com.solnotor.mywellness.request.challenge;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {

    @SerializedName("challengeId")
    protected String challengeId;

    @SerializedName("from")
    protected Integer from;

    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("token")
    protected String token;

    public ChallengeRequest setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public ChallengeRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ChallengeRequest setTo(Integer to) {
        this.to = to;
        return this;
    }

    public ChallengeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Builds a new Gson on each call. Gson skips null fields by default, so any value never set is
     * left out of the JSON instead of being written as null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
