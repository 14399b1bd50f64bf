/*
 * Pairs a facility id with a token and serializes the pair to JSON through Gson; both setters
 * return this for chaining, and a null value is left out of the output.
 */
package com.solnotor.mywellness.api.request.bookings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityTokenPayload {

    @SerializedName("facilityId") protected String facilityId;
    @SerializedName("token") protected String token;


    public FacilityTokenPayload setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityTokenPayload setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
