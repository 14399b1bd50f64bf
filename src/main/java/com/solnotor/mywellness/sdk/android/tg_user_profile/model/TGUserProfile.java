package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitSystem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User profile data with chainable setters. The optional text fields start as "visible" or an
 * empty string, and preferences starts as an empty map, so they are non-null unless a setter or
 * the parcel puts null in.
 */
public class TGUserProfile implements Parcelable {

    /**
     * The id of the user.
     */
    protected String id;

    /**
     * The email of the user.
     */
    protected String email;

    /**
     * Last name of the user.
     */
    protected String lastName;

    /**
     * First name of the user.
     */
    protected String firstName;

    /**
     * The phone of the user.
     */
    protected String phone;

    /**
     * User status.
     */
    protected Boolean active;

    /**
     * Birthdate of the user.
     */
    protected java.util.Date birthDate;

    /**
     * User's gender.
     */
    protected String gender;

    /**
     * Height, with its unit.
     */
    protected PropertyMeasurement height;

    /**
     * Specifies the measurement type. Accepts the following values:
     * <p>
     * i: mean height in inches, weight in libras, distances in miles, etc <br>
     * m: mean height in centimeters, weight in kilograms, distances in kilometers, etc
     */
    protected Gender measurementUnits;

    /**
     * Unit System - metric or imperial.
     */
    protected UnitSystem membership;

    /**
     * Current goal.
     */
    protected PropertyMeasurement goal;

    /**
     * Current training plan.
     */
    protected PropertyMeasurement trainingPlan;

    /**
     * Country of the user.
     */
    protected String country;

    /**
     * User receive email notification false/true.
     */
    protected Boolean emailNotifications;

    /**
     * User receive push notification false/true.
     */
    protected Boolean pushNotifications;

    /**
     * Zip code of the user.
     */
    protected String zipCode;

    /**
     * Address of the user.
     */
    protected String address;

    /**
     * User accept marketing false/true.
     */
    protected Boolean marketingOptIn;

    /**
     * User accept privacy false/true.
     */
    protected Boolean privacyAccepted;

    /**
     * User age.
     */
    protected Integer age;

    /**
     * Date and time of the user registration.
     */
    protected java.util.Date registrationDate;

    /**
     * User name and last name.
     */
    protected String fullName;

    /**
     * The language of the user.
     */
    protected String language;

    /**
     * Whether user is verified, false, true.
     */
    protected Boolean verified;

    /**
     * The weight of the user.
     */
    protected PropertyMeasurement weight;

    /**
     * The daily step goal
     */
    protected int dailyStepGoal;

    /**
     * Visibility of the user profile
     */
    protected String visibility = "visible";

    /**
     * Headline of the user profile
     */
    protected String headline = "";

    /**
     * Biography of the user
     */
    protected String bio = "";

    /**
     * User website
     */
    protected String website = "";

    /**
     * Location of the user
     */
    protected String location = "";

    /**
     * User preferences.
     */
    protected Map<String, List<String>> preferences = new HashMap<>();

    //    The current user level.
    protected Integer level;

    /**
     * Time zone of the user.
     */
    protected Integer timeZoneId;

    /**
     * Address and name of the heart-rate band last connected.
     */
    protected String hrLastConnectedMAC;
    protected String hrLastConnectedName;

    /**
     * Address and name of the headphones last connected.
     */
    protected String headphonesLastConnectedMAC;
    protected String headphonesLastConnectedName;

    /**
     * Connection state of the user's Zwift account.
     */
    protected Integer zwfConnected;


    /**
     * Visibility of the user profile
     *
     * @return Visibility of the user profile
     */
    public String getVisibility() {
        return visibility;
    }

    /**
     * Location of the user
     *
     * @return Location of the user
     */
    public String getLocation() {
        return location;
    }

    /**
     * Current goal.
     *
     * @return Current goal.
     */
    public PropertyMeasurement getGoal() {
        return goal;
    }

    /**
     * The current user level.
     *
     * @return The current user level.
     */
    public Integer getLevel() {
        return level;
    }

    /**
     * Unit System - metric or imperial.
     *
     * @return Unit System - metric or imperial.
     */
    public UnitSystem getMembership() {
        return membership;
    }

    /**
     * User website
     *
     * @return User website
     */
    public String getWebsite() {
        return website;
    }

    /**
     * User website
     *
     * @param website User website
     * @return itself
     */
    public TGUserProfile setWebsite(String website) {
        this.website = website;
        return this;
    }

    /**
     * The daily step goal
     *
     * @return The daily step goal
     */
    public int getDailyStepGoal() {
        return dailyStepGoal;
    }

    /**
     * User accept privacy false/true.
     *
     * @param privacyAccepted User accept privacy false/true.
     * @return itself
     */
    public TGUserProfile setPrivacyAccepted(Boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
        return this;
    }

    /**
     * User name and last name.
     *
     * @param fullName User name and last name.
     * @return itself
     */
    public TGUserProfile setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    /**
     * User's gender.
     *
     * @param gender User's gender.
     * @return itself
     */
    public TGUserProfile setGender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * User accept marketing false/true.
     *
     * @return User accept marketing false/true.
     */
    public Boolean getMarketingOptIn() {
        return marketingOptIn;
    }

    /**
     * Birthdate of the user.
     *
     * @return Birthdate of the user.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    /**
     * User accept privacy false/true.
     *
     * @return User accept privacy false/true.
     */
    public Boolean getPrivacyAccepted() {
        return privacyAccepted;
    }

    /**
     * The language of the user.
     *
     * @return The language of the user.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Date and time of the user registration.
     *
     * @param registrationDate Date and time of the user registration.
     * @return itself
     */
    public TGUserProfile setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
        return this;
    }

    /**
     * Birthdate of the user.
     *
     * @param birthDate Birthdate of the user.
     * @return itself
     */
    public TGUserProfile setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    /**
     * Last name of the user.
     *
     * @param lastName Last name of the user.
     * @return itself
     */
    public TGUserProfile setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Unit System - metric or imperial.
     *
     * @param membership Unit System - metric or imperial.
     * @return itself
     */
    public TGUserProfile setMembership(UnitSystem membership) {
        this.membership = membership;
        return this;
    }

    /**
     * User receive push notification false/true.
     *
     * @return User receive push notification false/true.
     */
    public Boolean getPushNotifications() {
        return pushNotifications;
    }

    /**
     * Height in cm.
     *
     * @return Height in cm.
     */
    public PropertyMeasurement getHeight() {
        return height;
    }

    /**
     * The language of the user.
     *
     * @param language The language of the user.
     * @return itself
     */
    public TGUserProfile setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * First name of the user.
     *
     * @param firstName First name of the user.
     * @return itself
     */
    public TGUserProfile setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Headline of the user profile
     *
     * @param headline Headline of the user profile
     * @return itself
     */
    public TGUserProfile setHeadline(String headline) {
        this.headline = headline;
        return this;
    }

    /**
     * Last name of the user.
     *
     * @return Last name of the user.
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * The email of the user.
     *
     * @param email The email of the user.
     * @return itself
     */
    public TGUserProfile setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Headline of the user profile
     *
     * @return Headline of the user profile
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * The id of the user.
     *
     * @param id The id of the user.
     * @return itself
     */
    public TGUserProfile setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * User receive email notification false/true.
     *
     * @param emailNotifications User receive email notification false/true.
     * @return itself
     */
    public TGUserProfile setEmailNotifications(Boolean emailNotifications) {
        this.emailNotifications = emailNotifications;
        return this;
    }

    /**
     * Address of the user.
     *
     * @param address Address of the user.
     * @return itself
     */
    public TGUserProfile setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Biography of the user
     *
     * @param bio Biography of the user
     * @return itself
     */
    public TGUserProfile setBio(String bio) {
        this.bio = bio;
        return this;
    }

    /**
     * User accept marketing false/true.
     *
     * @param marketingOptIn User accept marketing false/true.
     * @return itself
     */
    public TGUserProfile setMarketingOptIn(Boolean marketingOptIn) {
        this.marketingOptIn = marketingOptIn;
        return this;
    }

    /**
     * User name and last name.
     *
     * @return User name and last name.
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Whether user is verified, false, true.
     *
     * @return Whether user is verified, false, true.
     */
    public Boolean getVerified() {
        return verified;
    }

    /**
     * Zip code of the user.
     *
     * @param zipCode Zip code of the user.
     * @return itself
     */
    public TGUserProfile setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    /**
     * Weight in kg.
     *
     * @return Weight in kg.
     */
    public PropertyMeasurement getWeight() {
        return weight;
    }

    /**
     * Whether user is verified, false, true.
     *
     * @param verified Whether user is verified, false, true.
     * @return itself
     */
    public TGUserProfile setVerified(Boolean verified) {
        this.verified = verified;
        return this;
    }

    /**
     * User country.
     *
     * @param country User country.
     * @return itself
     */
    public TGUserProfile setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * Current training plan.
     *
     * @param trainingPlan Current training plan.
     * @return itself
     */
    public TGUserProfile setTrainingPlan(PropertyMeasurement trainingPlan) {
        this.trainingPlan = trainingPlan;
        return this;
    }

    /**
     * Weight in kg.
     *
     * @param weight Weight in kg.
     * @return itself
     */
    public TGUserProfile setWeight(PropertyMeasurement weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Current training plan.
     *
     * @return Current training plan.
     */
    public PropertyMeasurement getTrainingPlan() {
        return trainingPlan;
    }

    /**
     * The daily step goal
     *
     * @param dailyStepGoal The daily step goal
     * @return itself
     */
    public TGUserProfile setDailyStepGoal(int dailyStepGoal) {
        this.dailyStepGoal = dailyStepGoal;
        return this;
    }

    /**
     * User age.
     *
     * @param age User age.
     * @return itself
     */
    public TGUserProfile setAge(Integer age) {
        this.age = age;
        return this;
    }

    /**
     * Biography of the user
     *
     * @return Biography of the user
     */
    public String getBio() {
        return bio;
    }

    /**
     * Specifies the measurement type. Accepts the following values: <br>i: mean height in inches, weight in libras, distances in miles, etc <br>m: mean height in centimeters, weight in kilograms, distances in kilometers, etc
     *
     * @return Specifies the measurement type. Accepts the following values: <br>i: mean height in inches, weight in libras, distances in miles, etc <br>m: mean height in centimeters, weight in kilograms, distances in kilometers, etc
     */
    public Gender getMeasurementUnits() {
        return measurementUnits;
    }

    /**
     * The phone of the user.
     *
     * @return The phone of the user.
     */
    public String getPhone() {
        return phone;
    }

    /**
     * The email of the user.
     *
     * @return The email of the user.
     */
    public String getEmail() {
        return email;
    }

    /**
     * User receive push notification false/true.
     *
     * @param pushNotifications User receive push notification false/true.
     * @return itself
     */
    public TGUserProfile setPushNotifications(Boolean pushNotifications) {
        this.pushNotifications = pushNotifications;
        return this;
    }

    /**
     * Current goal.
     *
     * @param goal Current goal.
     * @return itself
     */
    public TGUserProfile setGoal(PropertyMeasurement goal) {
        this.goal = goal;
        return this;
    }

    /**
     * Height in cm.
     *
     * @param height Height in cm.
     * @return itself
     */
    public TGUserProfile setHeight(PropertyMeasurement height) {
        this.height = height;
        return this;
    }

    /**
     * The phone of the user.
     *
     * @param phone The phone of the user.
     * @return itself
     */
    public TGUserProfile setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * First name of the user.
     *
     * @return First name of the user.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Customer preferences.
     *
     * @param preferences Customer preferences.
     * @return itself
     */
    public TGUserProfile setPreferences(Map<String, List<String>> preferences) {
        this.preferences = preferences;
        return this;
    }

    /**
     * User status.
     *
     * @return User status.
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Visibility of the user profile
     *
     * @param visibility Visibility of the user profile
     * @return itself
     */
    public TGUserProfile setVisibility(String visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * Specifies the measurement type. Accepts the following values:<br>
     * i: mean height in inches, weight in libras, distances in miles, etc <br>m: mean height in centimeters, weight in kilograms, distances in kilometers, etc
     *
     * @param measurementUnits Specifies the measurement type. Accepts the following values:<br>
     *                         i: mean height in inches, weight in libras, distances in miles, etc <br>m: mean height in centimeters, weight in kilograms, distances in kilometers, etc
     * @return itself
     */
    public TGUserProfile setMeasurementUnits(Gender measurementUnits) {
        this.measurementUnits = measurementUnits;
        return this;
    }

    /**
     * Location of the user
     *
     * @param location Location of the user
     * @return itself
     */
    public TGUserProfile setLocation(String location) {
        this.location = location;
        return this;
    }

    public TGUserProfile setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public Integer getTimeZoneId() {
        return timeZoneId;
    }

    public TGUserProfile setTimeZoneId(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public String getHrLastConnectedMAC() {
        return hrLastConnectedMAC;
    }

    public TGUserProfile setHrLastConnectedMAC(String hrLastConnectedMAC) {
        this.hrLastConnectedMAC = hrLastConnectedMAC;
        return this;
    }

    public String getHrLastConnectedName() {
        return hrLastConnectedName;
    }

    public TGUserProfile setHrLastConnectedName(String hrLastConnectedName) {
        this.hrLastConnectedName = hrLastConnectedName;
        return this;
    }

    public String getHeadphonesLastConnectedMAC() {
        return headphonesLastConnectedMAC;
    }

    public TGUserProfile setHeadphonesLastConnectedMAC(String headphonesLastConnectedMAC) {
        this.headphonesLastConnectedMAC = headphonesLastConnectedMAC;
        return this;
    }

    public String getHeadphonesLastConnectedName() {
        return headphonesLastConnectedName;
    }

    public TGUserProfile setHeadphonesLastConnectedName(String headphonesLastConnectedName) {
        this.headphonesLastConnectedName = headphonesLastConnectedName;
        return this;
    }

    public Integer getZwfConnected() {
        return zwfConnected;
    }

    public TGUserProfile setZwfConnected(Integer zwfConnected) {
        this.zwfConnected = zwfConnected;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order written here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.email);
        dest.writeValue(this.lastName);
        dest.writeValue(this.firstName);
        dest.writeValue(this.phone);
        dest.writeValue(this.birthDate);
        dest.writeValue(this.gender);
        dest.writeValue(this.height);
        dest.writeValue(this.measurementUnits);
        dest.writeValue(this.membership);
        dest.writeValue(this.goal);
        dest.writeValue(this.trainingPlan);
        dest.writeValue(this.country);
        dest.writeValue(this.emailNotifications);
        dest.writeValue(this.pushNotifications);
        dest.writeValue(this.zipCode);
        dest.writeValue(this.address);
        dest.writeValue(this.marketingOptIn);
        dest.writeValue(this.privacyAccepted);
        dest.writeValue(this.age);
        dest.writeValue(this.active);
        dest.writeValue(this.fullName);
        dest.writeValue(this.registrationDate);
        // preferences is written as an entry count followed by key and string-list pairs. This
        // throws if setPreferences was given null, because size() is called without a check.
        dest.writeInt(this.preferences.size());
        for (Map.Entry<String, List<String>> entry : preferences.entrySet()) {
            dest.writeString(entry.getKey());
            // The value list goes through writeStringList. A null list is written as a null
            // marker, but readStringList below clears and fills a fresh list, so a null value
            // comes back as an empty list.
            dest.writeStringList(entry.getValue());
        }
        dest.writeValue(this.language);
        dest.writeValue(this.verified);
        dest.writeValue(this.weight);
        // The primitive int is boxed to an Integer here, so the reader must cast it back to
        // Integer.
        dest.writeValue(this.dailyStepGoal);
        dest.writeValue(this.visibility);
        dest.writeValue(this.headline);
        dest.writeValue(this.bio);
        dest.writeValue(this.website);
        dest.writeValue(this.location);
        dest.writeValue(this.level);
        dest.writeValue(this.timeZoneId);
        dest.writeValue(this.hrLastConnectedMAC);
        dest.writeValue(this.hrLastConnectedName);
        dest.writeValue(this.headphonesLastConnectedMAC);
        dest.writeValue(this.headphonesLastConnectedName);
        dest.writeValue(this.zwfConnected);
    }

    public TGUserProfile() {
    }

    /**
     * Reads the fields in the same order as writeToParcel, including the counted preferences block
     * between registrationDate and language.
     */
    private TGUserProfile(Parcel in) {
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.email = (String) in.readValue(String.class.getClassLoader());
        this.lastName = (String) in.readValue(String.class.getClassLoader());
        this.firstName = (String) in.readValue(String.class.getClassLoader());
        this.phone = (String) in.readValue(String.class.getClassLoader());
        this.birthDate = (Date) in.readValue(java.util.Date.class.getClassLoader());
        this.gender = (String) in.readValue(String.class.getClassLoader());
        this.height = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.measurementUnits = (Gender) in.readValue(Gender.class.getClassLoader());
        this.membership = (UnitSystem) in.readValue(UnitSystem.class.getClassLoader());
        this.goal = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.trainingPlan = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.country = (String) in.readValue(String.class.getClassLoader());
        this.emailNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pushNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.zipCode = (String) in.readValue(String.class.getClassLoader());
        this.address = (String) in.readValue(String.class.getClassLoader());
        this.marketingOptIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.privacyAccepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.fullName = (String) in.readValue(String.class.getClassLoader());
        this.registrationDate = (Date) in.readValue(java.util.Date.class.getClassLoader());
        // Always starts from a new empty map, so an entry count of zero or less gives an empty map
        // rather than null.
        this.preferences = new HashMap<>();
        int size = in.readInt();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                String key = in.readString();
                List<String> values = new ArrayList<>();
                // The key read just before may be null if a null key was written. HashMap accepts
                // a null key.
                in.readStringList(values);
                this.preferences.put(key, values);
            }
        }
        this.language = (String) in.readValue(String.class.getClassLoader());
        this.verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.weight = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        // The class loader passed here does not matter for a boxed Integer. If the written value
        // were null, unboxing into the int field would throw. That cannot happen, because the
        // write side always boxes a primitive.
        this.dailyStepGoal = (Integer) in.readValue(String.class.getClassLoader());
        this.visibility = (String) in.readValue(String.class.getClassLoader());
        this.headline = (String) in.readValue(String.class.getClassLoader());
        this.bio = (String) in.readValue(String.class.getClassLoader());
        this.website = (String) in.readValue(String.class.getClassLoader());
        this.location = (String) in.readValue(String.class.getClassLoader());
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timeZoneId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hrLastConnectedMAC = (String) in.readValue(String.class.getClassLoader());
        this.hrLastConnectedName = (String) in.readValue(String.class.getClassLoader());
        this.headphonesLastConnectedMAC = (String) in.readValue(String.class.getClassLoader());
        this.headphonesLastConnectedName = (String) in.readValue(String.class.getClassLoader());
        this.zwfConnected = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<TGUserProfile> CREATOR = new Creator<TGUserProfile>() {
        @Override
        public TGUserProfile createFromParcel(Parcel source) {
            return new TGUserProfile(source);
        }

        @Override
        public TGUserProfile[] newArray(int size) {
            return new TGUserProfile[size];
        }
    };
}
