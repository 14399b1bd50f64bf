/*
 * Builds a facility request with a from offset and a limit count. This class writes the singular
 * key "limit" rather than the "limits" used by the neighbouring request classes.
 */
package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityLimitRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("from")
    protected Integer from;

    @SerializedName("limit")
    protected Integer limit;

    @SerializedName("token")
    protected String token;

    public FacilityLimitRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityLimitRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    /**
     * Stored as an Integer, so null means "not sent". Gson omits the key in that case, whereas 0
     * is serialized as "limit":0.
     */
    public FacilityLimitRequest setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public FacilityLimitRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Creates a new Gson per call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
