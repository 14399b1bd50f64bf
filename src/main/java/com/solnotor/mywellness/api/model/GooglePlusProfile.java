/*
 * Deserialized by Gson through the SerializedName keys; getters return the stored values
 * unchanged, and setters exist only for firstName, lastName, isoCountryCode, id, accessToken and
 * email. Object-typed fields such as gender, dateOfBirth and the boxed flags are null whenever
 * their key is missing.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import java.util.Date;

/**
 * Gson model of a user profile; accessToken, email and id have both getters and chainable setters.
 */
public class GooglePlusProfile {
    @SerializedName("firstName")
    protected String firstName;
    @SerializedName("lastName")
    protected String lastName;
    @SerializedName("userName")
    protected String userName;
    @SerializedName("imageUrl")
    protected String imageUrl;
    /**
     * Read into the Gender enum; a value matching no constant name leaves null.
     */
    @SerializedName("gender")
    protected Gender gender;
    /**
     * A Date whose accepted wire format depends on the date settings of the Gson instance used; it
     * is read through getDateOfBirth and has no setter.
     */
    @SerializedName("dateOfBirth")
    protected Date dateOfBirth;
    /**
     * The boxed flags hasExtendedToken and hasEmail are null, not false, when absent.
     */
    @SerializedName("hasExtendedToken")
    protected Boolean hasExtendedToken;
    /**
     * Read through the SocialNetworkType enum; a name not matching a constant is left null by
     * Gson.
     */
    @SerializedName("socialNetworkType")
    protected SocialNetworkType socialNetworkType;
    @SerializedName("isoCountryCode")
    protected String isoCountryCode;
    @SerializedName("hasEmail")
    protected Boolean hasEmail;
    @SerializedName("userExtId")
    protected String userExtId;
    @SerializedName("userExtAccessToken")
    protected String userExtAccessToken;
    @SerializedName("userExtBusinessAccessToken")
    protected String userExtBusinessAccessToken;
    /**
     * Plain strings; an absent key leaves null, and an empty string is kept as empty.
     */
    @SerializedName("id")
    protected String id;
    @SerializedName("accessToken")
    protected String accessToken;
    @SerializedName("email")
    protected String email;

    public String getAccessToken() {
        return this.accessToken;
    }

    /**
     * Returns the stored Date instance itself, so changing it alters this profile.
     */
    public Date getDateOfBirth() {
        return this.dateOfBirth;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getId() {
        return this.id;
    }

    public String getIsoCountryCode() {
        return this.isoCountryCode;
    }

    public String getLastName() {
        return this.lastName;
    }

    /**
     * Setters return this for chaining and store the value without checks.
     */
    public GooglePlusProfile setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GooglePlusProfile setEmail(String email) {
        this.email = email;
        return this;
    }

    public GooglePlusProfile setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public GooglePlusProfile setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Setter for isoCountryCode; together with the name setters it lets a caller fill the profile
     * in one chained expression.
     */
    public GooglePlusProfile setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
        return this;
    }

    public GooglePlusProfile setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }
}
