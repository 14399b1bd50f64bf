/*
 * Gson model of a staff profile combining ids, a nested UserDetails and UserAccount, roles, text
 * and picture fields, skill lists and timestamps. Getters cover only part of it: the account,
 * roles, permissions, both dates, the enable flag, the facility URL and the two other external ids
 * are stored but have no accessor here.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class StaffProfile {
    @SerializedName("id")
    protected String id;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("user")
    protected UserDetails user;
    @SerializedName("roles")
    protected List<Role> roles;
    /**
     * As with any List<Object> under Gson, this receives generic maps, Double values, strings or
     * booleans rather than typed objects.
     */
    @SerializedName("extendedPermissions")
    protected List<Object> extendedPermissions;
    @SerializedName("account")
    protected UserAccount account;
    @SerializedName("description")
    protected String description;
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;
    @SerializedName("accountEnable")
    protected Boolean accountEnable;
    @SerializedName("facilityUrl")
    protected String facilityUrl;
    @SerializedName("facilityId")
    protected String facilityId;
    /**
     * The JSON key keeps its mixed-case "sFDC" prefix while the field is all lower case, so this
     * annotation is what links them.
     */
    @SerializedName("sFDCContactId")
    protected String sfdcContactId;
    @SerializedName("createdOn")
    protected Date createdOn;
    @SerializedName("skills")
    protected List<String> skills;
    @SerializedName("expertises")
    protected List<String> expertises;
    @SerializedName("imageGallery")
    protected List<String> imageGallery;
    @SerializedName("mainPicture")
    protected String mainPicture;
    @SerializedName("payOff")
    protected String payOff;
    @SerializedName("externalId")
    protected String externalId;

    public StaffProfile() {
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * The list getters hand back the stored list itself, not a copy, so a caller's changes show up
     * in this profile.
     */
    public List<String> getExpertises() {
        return this.expertises;
    }

    public String getFacilityId() {
        return this.facilityId;
    }

    public String getId() {
        return this.id;
    }

    public List<String> getImageGallery() {
        return this.imageGallery;
    }

    public String getMainPicture() {
        return this.mainPicture;
    }

    public String getPayOff() {
        return this.payOff;
    }

    public List<String> getSkills() {
        return this.skills;
    }

    public UserDetails getUser() {
        return this.user;
    }

    public String getUserId() {
        return this.userId;
    }
}
