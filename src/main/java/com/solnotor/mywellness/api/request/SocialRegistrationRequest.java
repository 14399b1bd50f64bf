/*
 * Builds a registration request that carries one or more social profile objects together with
 * captcha fields and a domain. toJson nests each non-null profile inside the JSON, because Gson
 * walks object fields by reflection.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.FacebookProfile;
import com.solnotor.mywellness.api.model.SocialCredentials;
import com.solnotor.mywellness.api.model.GooglePlusProfile;

public class SocialRegistrationRequest {
    @SerializedName("captchaCode")
    protected String captchaCode;

    @SerializedName("captchaText")
    protected String captchaText;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("eqToken")
    protected String eqToken;

    /**
     * Nested object; Gson writes its fields as a child JSON object under the facebookUserData key.
     */
    @SerializedName("facebookUserData")
    protected FacebookProfile facebookUserData;

    @SerializedName("forceJoinFacility")
    protected String forceJoinFacility;

    /**
     * Setting this profile does not clear the Facebook one, so both keys appear whenever both are
     * non-null.
     */
    @SerializedName("googlePlusUserData")
    protected GooglePlusProfile googlePlusUserData;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    /**
     * Also nested when non-null and serialized by the same reflective rules; it is null while
     * unset, and the key is then omitted.
     */
    @SerializedName("lifeTimeFitnessData")
    protected SocialCredentials lifeTimeFitnessData;

    @SerializedName("recaptchaToken")
    protected String recaptchaToken;

    public SocialRegistrationRequest() {
    }

    public SocialRegistrationRequest setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }

    public SocialRegistrationRequest setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
        return this;
    }

    public SocialRegistrationRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * Stores the caller's reference, not a copy, so changes made to that profile afterwards show
     * up in the next toJson output.
     */
    public SocialRegistrationRequest setFacebookUserData(FacebookProfile facebookUserData) {
        this.facebookUserData = facebookUserData;
        return this;
    }

    /**
     * Same reference semantics as the Facebook setter; passing null removes the key from the next
     * JSON output.
     */
    public SocialRegistrationRequest setGooglePlusUserData(GooglePlusProfile googlePlusUserData) {
        this.googlePlusUserData = googlePlusUserData;
        return this;
    }

    /**
     * Null profiles and null captcha fields are left out of the JSON under Gson's default
     * settings.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
