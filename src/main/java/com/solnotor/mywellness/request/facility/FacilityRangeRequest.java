package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as the period request: facility id, from/to bounds and a token, set through setters
 * that return this and serialized by Gson.
 */
public class FacilityRangeRequest {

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

    public FacilityRangeRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityRangeRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    /**
     * No relation between from and to is checked here. Both are copied straight into the JSON, or
     * left out when null.
     */
    public FacilityRangeRequest setTo(Integer to) {
        this.to = to;
        return this;
    }

    public FacilityRangeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Gson reads the protected fields reflectively, and a subclass's fields would be included too,
     * because toJson(Object) uses the runtime class.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
