/*
 * A facility id and a token set through chained setters. toJson creates a new Gson per call and
 * omits either key while it is null.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("token")
    protected String token;

    public FacilityRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
