/*
 * Holds the user's profile as Gson reads it from JSON, one field per key, with dates, gender and
 * measurement system parsed into their own types. Every field except city and address1 has a
 * getter and a chainable setter that returns this, so a profile can also be built or edited in
 * code. city and address1 can only be read from outside. They are declared among the methods,
 * which makes no difference to Gson because it maps fields by their annotations.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.UnitSystem;
import java.util.Date;

/**
 * The signed-in user's profile.
 */
public class UserProfile {

    @SerializedName("userId")
    protected String userId;

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("nickName")
    protected String nickName;

    @SerializedName("profileEmail")
    protected String profileEmail;

    @SerializedName("birthDate")
    protected Date birthDate;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    @SerializedName("timeZoneId")
    protected Integer timeZoneId;

    @SerializedName("gender")
    protected Gender gender;

    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;

    @SerializedName("weight")
    protected Double weight;

    @SerializedName("height")
    protected Double height;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Stored as sent, next to birthDate. Nothing here derives one from the other, so the two can
     * disagree.
     */
    @SerializedName("age")
    protected Integer age;

    /**
     * Parsed into a Date by the same Date handling as birthDate, so both depend on that handling
     * matching the server's date format.
     */
    @SerializedName("createdOn")
    protected Date createdOn;

    @SerializedName("phoneNumber")
    protected String phoneNumber;

    @SerializedName("languageId")
    protected Integer languageId;

    public String getUserId() {
        return userId;
    }

    public UserProfile setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserProfile setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public UserProfile setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public UserProfile setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getProfileEmail() {
        return profileEmail;
    }

    public UserProfile setProfileEmail(String profileEmail) {
        this.profileEmail = profileEmail;
        return this;
    }

    /**
     * Hands out the stored mutable Date, so changing the returned object changes this profile.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    /**
     * Keeps the passed Date itself, so later changes the caller makes to it show up here.
     */
    public UserProfile setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public UserProfile setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
        return this;
    }

    /**
     * An Integer id rather than a zone name string, so it cannot be passed to TimeZone.getTimeZone
     * as it is.
     */
    public Integer getTimeZoneId() {
        return timeZoneId;
    }

    public UserProfile setTimeZoneId(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public UserProfile setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UnitSystem getMeasurementSystem() {
        return measurementSystem;
    }

    public UserProfile setMeasurementSystem(UnitSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }

    /**
     * Boxed Double, so it is null when absent, and unboxing it into a double then throws
     * NullPointerException.
     */
    public Double getWeight() {
        return weight;
    }

    public UserProfile setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    public Double getHeight() {
        return height;
    }

    public UserProfile setHeight(Double height) {
        this.height = height;
        return this;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public UserProfile setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public Integer getAge() {
        return age;
    }

    public UserProfile setAge(Integer age) {
        this.age = age;
        return this;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public UserProfile setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public UserProfile setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    @SerializedName("city")
    protected String city;

    @SerializedName("address1")
    protected String address1;

    public String getCity() {
        return city;
    }

    public String getAddress1() {
        return address1;
    }

    public UserProfile setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }
}
