/*
 * Gson holder for one staff record, as listed in StaffPage items. Gson fills each field from its
 * annotated key, including the nested Facility and Role objects and the Gender enum, and the
 * getters return the fields as stored.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;

import java.util.Date;
import java.util.List;

public class StaffMember {

    @SerializedName("staffId")
    protected String staffId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("displayName")
    protected String displayName;

    /**
     * Gender constants are matched by name; a value matching none leaves this field null rather
     * than failing the parse.
     */
    @SerializedName("gender")
    protected Gender gender;

    @SerializedName("email")
    protected String email;

    @SerializedName("city")
    protected String city;

    @SerializedName("address")
    protected String address;

    @SerializedName("description")
    protected String description;

    @SerializedName("culture")
    protected String culture;

    /**
     * How the date text becomes a Date depends on the Gson instance that parses it; this class
     * sets no format of its own.
     */
    @SerializedName("dateOfBirth")
    protected Date dateOfBirth;

    @SerializedName("isNew")
    protected Boolean isNew;

    @SerializedName("isServiceAccount")
    protected Boolean isServiceAccount;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    @SerializedName("roles")
    protected List<Role> roles;

    @SerializedName("enable")
    protected Boolean enable;

    /**
     * Nested object parsed with Facility's own field mapping; null when the key is absent.
     */
    @SerializedName("coachFacility")
    protected Facility coachFacility;

    @SerializedName("displayFullName")
    protected String displayFullName;

    @SerializedName("skills")
    protected List<String> skills;

    public Facility getCoachFacility() {
        return coachFacility;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the displayFullName key, separate from displayName; neither is built from firstName or
     * lastName here.
     */
    public String getDisplayFullName() {
        return displayFullName;
    }

    public String getEmail() {
        return email;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the stored list itself, so callers that change it change this record; it is null
     * when the skills key is missing.
     */
    public List<String> getSkills() {
        return skills;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    public String getUserId() {
        return userId;
    }
}
