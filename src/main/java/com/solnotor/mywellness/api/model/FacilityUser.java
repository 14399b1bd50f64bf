/*
 * Gson model of a user's record at a facility. Only the external id and the privacy settings,
 * which are parsed as ChecksResponse, have getters.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityUser {
    @SerializedName("facilityUserId")
    protected String facilityUserId;
    @SerializedName("externalId")
    protected String externalId;
    @SerializedName("permanentToken")
    protected String permanentToken;
    /**
     * These lists are typed as Object, so they receive Gson's generic forms: maps for JSON objects
     * and Double for numbers, plus strings, booleans and nested lists.
     */
    @SerializedName("groups")
    protected List<Object> groups;
    @SerializedName("assignedStaffs")
    protected List<Object> assignedStaffs;
    @SerializedName("privacySettings")
    protected ChecksResponse privacySettings;
    @SerializedName("membership")
    protected Membership membership;
    /**
     * The JSON key "isChainUser" lands in a field named chainUser, so this annotation is what
     * links the two names.
     */
    @SerializedName("isChainUser")
    protected Boolean chainUser;

    public FacilityUser() {
    }

    public String getExternalId() {
        return this.externalId;
    }

    public ChecksResponse getPrivacySettings() {
        return this.privacySettings;
    }
}
