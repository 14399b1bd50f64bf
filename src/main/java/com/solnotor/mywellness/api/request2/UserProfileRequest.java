/*
 * Profile-update body with contact, address, body-measurement, unit, locale-id, picture, password
 * and token fields. Only a subset has chained setters. toJson writes only the non-null fields, so
 * a body carries just the values a caller set, and the rest are absent rather than sent as null or
 * zero.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;

import java.util.Date;

public class UserProfileRequest {

    @SerializedName("address1")
    protected String address1;

    @SerializedName("address2")
    protected String address2;

    /**
     * Written by the plain new Gson() in toJson using Gson's default date handling. The response
     * parsers in this document register a Date adapter, but this serialization does not.
     */
    @SerializedName("birthDate")
    protected Date birthDate;

    @SerializedName("city")
    protected String city;

    @SerializedName("countryId")
    protected Integer countryId;

    @SerializedName("customPictureUrl")
    protected String customPictureUrl;

    @SerializedName("email")
    protected String email;

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("gender")
    protected Gender gender;

    /**
     * Boxed Double, so an unset height is omitted rather than sent as 0.0. The number has no unit
     * of its own; the unit is held separately in heightMeasurementUnit.
     */
    @SerializedName("height")
    protected Double height;

    /**
     * Enum-typed unit written by Gson's enum handling and omitted while null.
     * weightMeasurementUnit below works the same way.
     */
    @SerializedName("heightMeasurementUnit")
    protected UnitOfMeasure heightMeasurementUnit;

    /**
     * Like countryId and timeZoneId, a boxed Integer id that is left out of the JSON while null,
     * instead of being sent as 0.
     */
    @SerializedName("languageId")
    protected Integer languageId;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;

    @SerializedName("mobilePhoneNumber")
    protected String mobilePhoneNumber;

    @SerializedName("newPassword")
    protected String newPassword;

    @SerializedName("nickName")
    protected String nickName;

    @SerializedName("phoneNumber")
    protected String phoneNumber;

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("stateProvince")
    protected String stateProvince;

    @SerializedName("timeZoneId")
    protected Integer timeZoneId;

    @SerializedName("token")
    protected String token;

    /**
     * Like height, boxed so it is omitted while null. Its unit sits in weightMeasurementUnit.
     */
    @SerializedName("weight")
    protected Double weight;

    @SerializedName("weightMeasurementUnit")
    protected UnitOfMeasure weightMeasurementUnit;

    @SerializedName("zipCode")
    protected String zipCode;

    public UserProfileRequest setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public UserProfileRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserProfileRequest setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserProfileRequest setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserProfileRequest setHeight(Double height) {
        this.height = height;
        return this;
    }

    public UserProfileRequest setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    public UserProfileRequest setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserProfileRequest setMeasurementSystem(UnitSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }

    public UserProfileRequest setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserProfileRequest setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public UserProfileRequest setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }

    public UserProfileRequest setTimeZoneId(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public UserProfileRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public UserProfileRequest setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * A new Gson with default settings is created per call, so nulls are skipped and no pretty
     * printing or custom adapters apply.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
