/*
 * Facility-scoped body holding a map of named boolean settings, a relationship status, an email
 * flag, a facility URL and a token. Setters cover only the facility id, the settings map and the
 * token. toJson writes each remaining field only when it holds a value, since default Gson omits
 * nulls.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.RelationshipStatus;

import java.util.Map;

public class FacilityPrivacyRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("facilityUrl")
    protected String facilityUrl;

    /**
     * Gson writes this map as a JSON object keyed by the map's strings, so a map {x=true} becomes
     * "privacySettings":{"x":true}.
     */
    @SerializedName("privacySettings")
    protected Map<String, Boolean> privacySettings;

    @SerializedName("sendEmailToDeleteFacilityUserData")
    protected Boolean sendEmailToDeleteFacilityUserData;

    @SerializedName("status")
    protected RelationshipStatus status;

    @SerializedName("token")
    protected String token;

    public FacilityPrivacyRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityPrivacyRequest setPrivacySettings(Map<String, Boolean> privacySettings) {
        this.privacySettings = privacySettings;
        return this;
    }

    public FacilityPrivacyRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
