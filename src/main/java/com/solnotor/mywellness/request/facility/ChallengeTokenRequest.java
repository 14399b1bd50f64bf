/*
 * Pairs a challenge id with a token in a chainable builder and serializes the pair to JSON with
 * Gson. A value left null is omitted from the output.
 */
package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChallengeTokenRequest {

    @SerializedName("challengeId")
    protected String challengeId;

    @SerializedName("token")
    protected String token;

    public ChallengeTokenRequest setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public ChallengeTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
