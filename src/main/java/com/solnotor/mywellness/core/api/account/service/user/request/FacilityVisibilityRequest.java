/*
 * Request body for changing the user's visibility at a facility, built with chained setters and
 * written out by toJson.
 */
package com.solnotor.mywellness.core.api.account.service.user.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Shows or hides the user to the other members of a facility.
 */
public class FacilityVisibilityRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    /**
     * visible is a boxed Boolean, so if it is never set it stays null, and plain Gson leaves the
     * key out of the body.
     */
    @SerializedName("visible")
    protected Boolean visible;

    @SerializedName("token")
    protected String token;

    public FacilityVisibilityRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityVisibilityRequest setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public FacilityVisibilityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
