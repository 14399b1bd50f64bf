/*
 * Builds the JSON body with keys facilityId and token through Gson from two chained setters. These
 * are the same keys as FacilityTokenPayload, and either field left null is skipped when
 * serialized.
 */
package com.solnotor.mywellness.api.request.bookings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityTokenRequest {

    @SerializedName("facilityId") protected String facilityId;
    @SerializedName("token") protected String token;


    public FacilityTokenRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
