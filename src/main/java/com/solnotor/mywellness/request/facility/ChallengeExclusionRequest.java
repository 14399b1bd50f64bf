/*
 * Builds a facility-scoped JSON body from a facility id, a from/to pair and a token. Setters can
 * be chained in any order before toJson() reads them.
 */
package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChallengeExclusionRequest {

    @SerializedName("excludeChallengeId")
    protected String excludeChallengeId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("from")
    protected Integer from;

    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("token")
    protected String token;

    public ChallengeExclusionRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Stored unchanged. The class never compares from with to, and passing null removes the key
     * from the output.
     */
    public ChallengeExclusionRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ChallengeExclusionRequest setTo(Integer to) {
        this.to = to;
        return this;
    }

    public ChallengeExclusionRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Gson walks the fields by reflection, so a field added to this class is serialized
     * automatically under its annotation key. Null fields are omitted by default.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
