package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import java.util.Date;

/**
 * Represent Facebook profile/information that can be passed to Api.
 */
public class FacebookProfile {
  // external user id
  @SerializedName("userExtId")
  protected String userExtId;

  // external access token
  @SerializedName("userExtAccessToken")
  protected String userExtAccessToken;

  // external business access token
  @SerializedName("userExtBusinessAccessToken")
  protected String userExtBusinessAccessToken;

  // Account access token.
  @SerializedName("accessToken")
  protected String accessToken;

  // facebookName
  @SerializedName("facebookName")
  protected String facebookName;

  // Surname
  @SerializedName("facebookSurname")
  protected String facebookSurname;

  // Nick name
  @SerializedName("facebookNickName")
  protected String facebookNickName;

  // Facebook account User id.
  @SerializedName("id")
  protected String userId;

  // Email registered in Facebook.
  @SerializedName("email")
  protected String email;

  // The date of birthday.
  @SerializedName("facebookDateOfBirth")
  protected Date facebookDateOfBirth;

  // Gender, facebookGender.
  @SerializedName("facebookGender")
  protected Gender facebookGender;

  // facebookTimeZone.
  @SerializedName("facebookTimeZone")
  protected Integer facebookTimeZone;

  // The user facebookLocale format locale_region like en_US
  @SerializedName("facebookLocale")
  protected String facebookLocale;

  // If the profile is validated
  @SerializedName("isVerified")
  protected Boolean isVerified;

  // The user facebookCulture format culture_region like en-US
  @SerializedName("culture")
  protected String culture;

  // The user language name
  @SerializedName("isoLanguageName")
  protected String isoLanguageName;

  // True only if the string has a facebook extended token
  @SerializedName("hasExtendedToken")
  protected Boolean hasExtendedToken;

  // Social Network Type Enum
  @SerializedName("socialNetworkType")
  protected SocialNetworkType socialNetworkType;

  // The user country code in ISO format
  @SerializedName("isoCountryCode")
  protected String isoCountryCode;

  // True if the profile has an email
  @SerializedName("hasEmail")
  protected Boolean hasEmail;

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return accessToken
 */
  public String getAccessToken() {
    // Getters return the fields as Gson filled them or as the setters below last set them; any of
    // them may be null.
    return accessToken;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return email
 */
  public String getEmail() {
    return email;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return facebookDateOfBirth
 */
  public Date getFacebookDateOfBirth() {
    return facebookDateOfBirth;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return facebookGender
 */
  public Gender getFacebookGender() {
    return facebookGender;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return facebookName
 */
  public String getFacebookName() {
    return facebookName;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return facebookSurname
 */
  public String getFacebookSurname() {
    return facebookSurname;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return userId
 */
  public String getUserId() {
    return userId;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * 
 * @return isoCountryCode
 */
  public String getIsoCountryCode() {
    return isoCountryCode;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aAccessToken  Account access token.
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setAccessToken(String aAccessToken) {
    // Each setter assigns and returns this so calls can be chained, for example new
    // FacebookProfile().setUserId(id).setAccessToken(token).
    accessToken = aAccessToken;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aEmail  Email registered in Facebook.
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setEmail(String aEmail) {
    // Stores the value as given, with no format check, so a null or empty email is kept unchanged.
    email = aEmail;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aFacebookDateOfBirth  The date of birthday.
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setFacebookDateOfBirth(Date aFacebookDateOfBirth) {
    // The Date reference is stored as passed, not copied, so later changes to the caller's Date
    // object show through here.
    facebookDateOfBirth = aFacebookDateOfBirth;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aFacebookGender  Gender, facebookGender.
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setFacebookGender(Gender aFacebookGender) {
    // Null is accepted and kept as given.
    facebookGender = aFacebookGender;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aFacebookName  facebookName
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setFacebookName(String aFacebookName) {
    facebookName = aFacebookName;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aFacebookSurname  Surname
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setFacebookSurname(String aFacebookSurname) {
    facebookSurname = aFacebookSurname;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aUserId  Facebook account User id.
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setUserId(String aUserId) {
    // Serialised under the JSON key "id", not "userId", because of the SerializedName annotation
    // on the field.
    userId = aUserId;
    return this;
  }

  /**
 * Represent Facebook profile/information that can be passed to Api.
 * @param aIsoCountryCode  The user country code in ISO format
 * 
 * @return this object hierarchy to perform builder model
 */
  public FacebookProfile setIsoCountryCode(String aIsoCountryCode) {
    // Stored as given with no check that it is a valid ISO code.
    isoCountryCode = aIsoCountryCode;
    return this;
  }

}
