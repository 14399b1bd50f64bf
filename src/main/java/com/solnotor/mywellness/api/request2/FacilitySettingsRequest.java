/*
 * Sends a facility id, a token and a string-to-Boolean settings map, which Gson renders as a JSON
 * object. For example, a map {a=true} becomes "settings":{"a":true}. Null fields are omitted.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FacilitySettingsRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("settings")
    protected Map<String,Boolean> settings;

    @SerializedName("token")
    protected String token;

    public FacilitySettingsRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilitySettingsRequest setSettings(Map<String, Boolean> settings) {
        this.settings = settings;
        return this;
    }

    public FacilitySettingsRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
