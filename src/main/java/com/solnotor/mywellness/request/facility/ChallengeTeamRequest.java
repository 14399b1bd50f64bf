/*
 * Identifies one team within a challenge at a facility, plus a token, and renders that as JSON.
 * Every setter returns this, so a request can be built in a single expression.
 */
package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChallengeTeamRequest {

    @SerializedName("challengeId")
    protected String challengeId;

    @SerializedName("challengeTeamId")
    protected String challengeTeamId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("token")
    protected String token;

    /**
     * Id strings are stored as given. An empty string is still written out, whereas null drops the
     * key.
     */
    public ChallengeTeamRequest setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public ChallengeTeamRequest setChallengeTeamId(String challengeTeamId) {
        this.challengeTeamId = challengeTeamId;
        return this;
    }

    public ChallengeTeamRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ChallengeTeamRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
