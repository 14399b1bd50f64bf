package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Holds a challenge id, a facility id and a token set through chained setters, and renders them
 * with Gson.
 */
public class FacilityChallengeRequest {

    @SerializedName("challengeId")
    protected String challengeId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("token")
    protected String token;

    public FacilityChallengeRequest setChallengeId(String challengeId) {
        this.challengeId = challengeId;
        return this;
    }

    public FacilityChallengeRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Unset or null values are skipped, so with only the token set, toJson() yields a single-key
     * object such as {"token":"t"}.
     */
    public FacilityChallengeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
