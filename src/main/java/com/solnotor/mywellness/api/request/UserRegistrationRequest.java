/*
 * Holds every field a user registration may send, fills them through chained setters and
 * serializes them to one JSON object with toJson. All fields use boxed or object types, so any
 * field left unset stays null and Gson drops it. This lets the same class serve callers that send
 * different subsets of keys.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;

import java.util.Date;

public class UserRegistrationRequest {

    @SerializedName("parentGuardianEmail")
    protected String parentGuardianEmail;

    @SerializedName("password")
    protected String password;

    @SerializedName("permanentToken")
    protected String permanentToken;

    @SerializedName("recaptchaToken")
    protected String recaptchaToken;

    @SerializedName("timeZoneId")
    protected Integer timeZoneId;

    @SerializedName("userId")
    protected String userId;

    /**
     * weight and height are plain numbers, and their unit fields say how to read them; nothing
     * here converts or checks the value.
     */
    @SerializedName("weight")
    protected Double weight;

    /**
     * UnitOfMeasure enum, which Gson writes by constant name unless the constants declare other
     * names.
     */
    @SerializedName("weightMeasurementUnit")
    protected UnitOfMeasure weightMeasurementUnit;

    /**
     * There are three consent flags. While a flag is null its key is omitted rather than sent as
     * false, so a caller must set each one for it to be sent.
     */
    @SerializedName("acceptMarketingTermCondition")
    protected Boolean acceptMarketingTermCondition;

    @SerializedName("acceptPolicyTermCondition")
    protected Boolean acceptPolicyTermCondition;

    @SerializedName("acceptSensitiveDataProcessing")
    protected Boolean acceptSensitiveDataProcessing;

    @SerializedName("alreadyConfirmed")
    protected Boolean alreadyConfirmed;

    @SerializedName("apiKey")
    protected String apiKey;

    @SerializedName("captchaCode")
    protected String captchaCode;

    @SerializedName("captchaText")
    protected String captchaText;

    @SerializedName("checkSum")
    protected String checkSum;

    @SerializedName("countryId")
    protected Integer countryId;

    /**
     * Gson writes a Date as text in its default date format rather than as epoch milliseconds.
     */
    @SerializedName("dateOfBirth")
    protected Date dateOfBirth;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("email")
    protected String email;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("firstName")
    protected String firstName;

    /**
     * Gender enum, serialized by constant name unless annotated otherwise.
     */
    @SerializedName("gender")
    protected Gender gender;

    @SerializedName("height")
    protected Double height;

    @SerializedName("heightMeasurementUnit")
    protected UnitOfMeasure heightMeasurementUnit;

    @SerializedName("isFromAspirationFinder")
    protected Boolean isFromAspirationFinder;

    @SerializedName("isFromWeb")
    protected Boolean isFromWeb;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    @SerializedName("languageId")
    protected Integer languageId;

    @SerializedName("lastName")
    protected String lastName;

    /**
     * Set independently of the per-field height and weight units, and nothing keeps the two
     * consistent.
     */
    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;

    @SerializedName("mifareId")
    protected String mifareId;

    @SerializedName("nickName")
    protected String nickName;

    /**
     * Zone name as text; timeZoneId is a separate numeric key, and neither is derived from the
     * other.
     */
    @SerializedName("olsonTimeZone")
    protected String olsonTimeZone;

    public UserRegistrationRequest() {
    }

    /**
     * Each setter returns this so calls can chain, and the call order does not matter because each
     * setter writes a distinct field.
     */
    public UserRegistrationRequest setAcceptMarketingTermCondition(Boolean acceptMarketingTermCondition) {
        this.acceptMarketingTermCondition = acceptMarketingTermCondition;
        return this;
    }

    public UserRegistrationRequest setAcceptPolicyTermCondition(Boolean acceptPolicyTermCondition) {
        this.acceptPolicyTermCondition = acceptPolicyTermCondition;
        return this;
    }

    public UserRegistrationRequest setAcceptSensitiveDataProcessing(Boolean acceptSensitiveDataProcessing) {
        this.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing;
        return this;
    }

    public UserRegistrationRequest setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }

    public UserRegistrationRequest setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
        return this;
    }

    /**
     * Keeps the caller's Date reference, so changing that Date before toJson changes the output.
     */
    public UserRegistrationRequest setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        return this;
    }

    public UserRegistrationRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public UserRegistrationRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserRegistrationRequest setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserRegistrationRequest setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserRegistrationRequest setHeight(Double height) {
        this.height = height;
        return this;
    }

    /**
     * The country code text is sent as given; countryId is a separate numeric key and is not
     * filled from it.
     */
    public UserRegistrationRequest setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
        return this;
    }

    public UserRegistrationRequest setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserRegistrationRequest setMeasurementSystem(UnitSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }

    public UserRegistrationRequest setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserRegistrationRequest setOlsonTimeZone(String olsonTimeZone) {
        this.olsonTimeZone = olsonTimeZone;
        return this;
    }

    /**
     * The password is written into the JSON unchanged.
     */
    public UserRegistrationRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public UserRegistrationRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Example: setWeight(70.5) with the weight unit left unset sends weight 70.5 and no
     * weightMeasurementUnit key.
     */
    public UserRegistrationRequest setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Example: with only email and password set, the result is a JSON object with just those two
     * keys, and every other field is null and left out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
