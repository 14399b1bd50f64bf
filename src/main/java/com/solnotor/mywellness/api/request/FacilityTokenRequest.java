/*
 * Carries a facility id and a token as a JSON body, built with chained setters and then toJson.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityTokenRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("token")
    protected String token;

    public FacilityTokenRequest() {
    }

    public FacilityTokenRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Keys come from the SerializedName annotations, and null fields are skipped under Gson's
     * defaults.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
