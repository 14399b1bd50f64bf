package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Gender;
import java.util.Date;

/**
 * Info on member
 */
public class MemberInfo {
  // Facility Id of this browsing
  @SerializedName("facilityId")
  protected String facilityId;

  // Facility Logo Url
  @SerializedName("facilityLogo")
  protected String facilityLogo;

  // Facility Name
  @SerializedName("facilityName")
  protected String facilityName;

  // Facility Address
  @SerializedName("facilityAddress")
  protected String facilityAddress;

  // Facility City
  @SerializedName("facilityCity")
  protected String facilityCity;

  // Userid of the member
  @SerializedName("userId")
  protected String userId;

  // The member name
  @SerializedName("firstName")
  protected String firstName;

  // The member Surname
  @SerializedName("lastName")
  protected String lastName;

  // The member DateOfBirth
  @SerializedName("birthDate")
  protected Date birthDate;

  // The member Gender
  @SerializedName("gender")
  protected Gender gender;

  // Profile Image
  @SerializedName("pictureUrl")
  protected String pictureUrl;

  // Thumb Profile Image
  @SerializedName("thumbPictureUrl")
  protected String thumbPictureUrl;

  // Email of the member
  @SerializedName("email")
  protected String email;

  // Member since this time
  @SerializedName("memberSince")
  protected Date memberSince;

  // When the user has last visited the facility
  @SerializedName("lastVisitDate")
  protected Date lastVisitDate;

  /**
 * Info on member
 * 
 * @return facilityLogo
 */
  public String getFacilityLogo() {
    // Logo URL from the server; it may be null when the facility has none.
    return facilityLogo;
  }

  /**
 * Info on member
 * 
 * @return facilityName
 */
  public String getFacilityName() {
    return facilityName;
  }

  /**
 * Info on member
 * 
 * @return firstName
 */
  public String getFirstName() {
    return firstName;
  }

  /**
 * Info on member
 * 
 * @return lastName
 */
  public String getLastName() {
    return lastName;
  }

  /**
 * Info on member
 * 
 * @return memberSince
 */
  public Date getMemberSince() {
    // The Date reference is returned directly, so callers that mutate it change this object's
    // state.
    return memberSince;
  }

  /**
 * Info on member
 * 
 * @return pictureUrl
 */
  public String getPictureUrl() {
    return pictureUrl;
  }

  /**
 * Info on member
 * 
 * @return userId
 */
  public String getUserId() {
    // Member's user id as sent by the server; it is the key to use when matching this member to
    // other records.
    return userId;
  }

}
