/*
 * Holds a string-to-string profile map and two provider flags from JSON. Only the map has a
 * getter, and it returns the stored map itself.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class SocialProfile {

    @SerializedName("profile")
    protected Map<String, String> profile;

    @SerializedName("hasFacebookProfile")
    protected Boolean hasFacebookProfile;

    @SerializedName("hasGoogleProfile")
    protected Boolean hasGoogleProfile;

    public Map<String, String> getProfile() {
        return profile;
    }
}
