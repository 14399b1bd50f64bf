package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ActivityMetric;
import com.solnotor.mywellness.data.workout.ClientApplication;
import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.UnitSystem;
import java.util.Date;

/**
 * Gson fills these fields through the SerializedName keys; userId maps to "id" and sFDCAccountId
 * to "sFDCAccountId", so renaming fields does not alter the JSON but changing the annotations
 * does.
 */
public class UserDetails {
  //User id
  @SerializedName("id")
  protected String userId;

  //Account Username
  @SerializedName("accountUsername")
  protected String accountUsername;

  //Account username Id.
  @SerializedName("credentialId")
  protected String credentialId;

  //Name
  @SerializedName("firstName")
  protected String firstName;

  //Surname
  @SerializedName("lastName")
  protected String lastName;

  //Nick name
  @SerializedName("nickName")
  protected String nickName;

  //The date of birth.
  @SerializedName("birthDate")
  protected Date birthDate;

  //Gender
  @SerializedName("gender")
  protected Gender gender;

  //generic address line 1
  @SerializedName("address1")
  protected String address1;

  //generic address line 2
  @SerializedName("address2")
  protected String address2;

  //zip postal code
  @SerializedName("zipCode")
  protected String zipCode;

  //City
  @SerializedName("city")
  protected String city;

  //State or province
  @SerializedName("stateProvince")
  protected String stateProvince;

  //country
  @SerializedName("countryId")
  protected Integer countryId;

  //Email.
  @SerializedName("email")
  protected String email;

  //Telephone contact
  @SerializedName("phoneNumber")
  protected String phoneNumber;

  //CellPhone contact
  @SerializedName("mobilePhoneNumber")
  protected String mobilePhoneNumber;

  //The preferred Language
  @SerializedName("languageId")
  protected Integer languageId;

  //Time zone code
  @SerializedName("timeZoneId")
  protected Integer timeZoneId;

  //The unit system
  @SerializedName("measurementSystem")
  protected UnitSystem measurementSystem;

  //The preferred energy metric unit.
  @SerializedName("expenditureUnitOfMeasure")
  protected ActivityMetric expenditureUnitOfMeasure;

  //The user DefaultCulture
  @SerializedName("defaultCulture")
  protected String defaultCulture;

  //The timeZone windowsId
  @SerializedName("timeZoneWindowsId")
  protected String timeZoneWindowsId;

  //user weight.
  @SerializedName("weight")
  protected Double weight;

  //user age
  @SerializedName("age")
  protected Integer age;

  //height
  @SerializedName("height")
  protected Double height;

  //pictureUrl
  @SerializedName("pictureUrl")
  protected String pictureUrl;

  //thumbPictureUrl
  @SerializedName("thumbPictureUrl")
  protected String thumbPictureUrl;

  //displayWeight with unit
  @SerializedName("displayWeight")
  protected String displayWeight;

  //displayHeight with unit
  @SerializedName("displayHeight")
  protected String displayHeight;

  //displayBirthDate as string
  @SerializedName("displayBirthDate")
  protected String displayBirthDate;

  //The user CultureInfo
  @SerializedName("userCultureInfo")
  protected String userCultureInfo;

  //Cloud creation date
  @SerializedName("cloudCreationDate")
  protected Date cloudCreationDate;

  //True if the user has Tgs data
  @SerializedName("hasTgsData")
  protected Boolean hasTgsData;

  //Indicates if the email is composed by valid characters
  @SerializedName("isEmailValid")
  protected Boolean isEmailValid;

  //Indicate if is Account is configured to be Internationally multiuser and can access with multiple credentials. For example if canBeMultipleUser is true the user can Loggin with multiple credentials
  @SerializedName("canBeMultipleUser")
  protected Boolean canBeMultipleUser;

  //Created from Client application enum
  @SerializedName("createdFromApp")
  protected ClientApplication createdFromApp;

  //Date when profile was created
  @SerializedName("createdOn")
  protected Date createdOn;

  //Date when profile was modified
  @SerializedName("modifiedOn")
  protected Date modifiedOn;

  //CRM account id
  @SerializedName("sFDCAccountId")
  protected String sFDCAccountId;

  /**
 * Public class information
 * 
 * @return age
 */
  public Integer getAge() {
    // Age comes from the server and is not computed from birthDate here, so the two values can
    // disagree.
    return age;
  }

  /**
 * Public class information
 * 
 * @return birthDate
 */
  public Date getBirthDate() {
    // The Date reference is returned directly without a copy.
    return birthDate;
  }

  /**
 * Public class information
 * 
 * @return canBeMultipleUser
 */
  public Boolean getCanBeMultipleUser() {
    // Boxed and possibly null when the field was absent.
    return canBeMultipleUser;
  }

  /**
 * Public class information
 * 
 * @return email
 */
  public String getEmail() {
    return email;
  }

  /**
 * Public class information
 * 
 * @return firstName
 */
  public String getFirstName() {
    return firstName;
  }

  /**
 * Public class information
 * 
 * @return gender
 */
  public Gender getGender() {
    return gender;
  }

  /**
 * Public class information
 * 
 * @return userId
 */
  public String getUserId() {
    // Backed by the JSON key "id".
    return userId;
  }

  /**
 * Public class information
 * 
 * @return lastName
 */
  public String getLastName() {
    return lastName;
  }

  /**
 * Public class information
 * 
 * @return mobilePhoneNumber
 */
  public String getMobilePhoneNumber() {
    return mobilePhoneNumber;
  }

  /**
 * Public class information
 * 
 * @return nickName
 */
  public String getNickName() {
    return nickName;
  }

  /**
 * Public class information
 * 
 * @return phoneNumber
 */
  public String getPhoneNumber() {
    return phoneNumber;
  }

  /**
 * Public class information
 * 
 * @return pictureUrl
 */
  public String getPictureUrl() {
    return pictureUrl;
  }

  /**
 * Public class information
 * 
 * @return thumbPictureUrl
 */
  public String getThumbPictureUrl() {
    return thumbPictureUrl;
  }

  /**
 * Public class information
 * 
 * @return weight
 */
  public Double getWeight() {
    // A bare number with no unit; the unit depends on measurementSystem, while displayWeight holds
    // the text form that includes the unit.
    return weight;
  }

  public Integer getLanguageId() {
    return languageId;
  }

  public Integer getTimeZoneId() {
    return timeZoneId;
  }

  public UnitSystem getMeasurementSystem() {
    return measurementSystem;
  }

  public Double getHeight() {
    return height;
  }

}
