package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ClientApplication;
import java.util.Date;

/**
 * This type is the abstract notion of credentials for a generic user. It does not define type or expose every credentials managed a part from the     generic.
 */
public class UserAccount {
  // userID of the credential
  @SerializedName("id")
  protected String userId;

  // User name
  @SerializedName("username")
  protected String username;

  // Email address
  @SerializedName("email")
  protected String email;

  // If true user can login
  @SerializedName("enable")
  protected Boolean enabled;

  // If true user is locked
  @SerializedName("locked")
  protected Boolean locked;

  // If true the user has to change the password
  @SerializedName("mustChangePassword")
  protected Boolean mustChangePassword;

  // If true the user has confirmed his email
  @SerializedName("confirmed")
  protected Boolean confirmed;

  // If true the password never expires
  @SerializedName("passwordNeverExpire")
  protected Boolean passwordNeverExpire;

  // True if the password was created by the user
  @SerializedName("passwordCreatedByUser")
  protected Boolean passwordCreatedByUser;

  // Parent email optional
  @SerializedName("parentEmail")
  protected String parentEmail;

  // Client application that this username was created for
  @SerializedName("createdFromApp")
  protected ClientApplication createdFromApp;

  // Date when the password was changed
  @SerializedName("passwordChangedOn")
  protected Date passwordChangedOn;

  // true if user has accepted the new end user terms and condition
  @SerializedName("acceptedEndUserTermAndCondition")
  protected Boolean acceptedEndUserTermAndCondition;

  // true user has accepted the marketing
  @SerializedName("acceptedMarketingActivities")
  protected Boolean acceptedMarketingActivities;

  // true if user has accepted the new professional terms and condition
  @SerializedName("acceptedProfessionalTermAndCondition")
  protected Boolean acceptedProfessionalTermAndCondition;

  // Indicates if user name can be changed
  @SerializedName("canChangeUsername")
  protected Boolean canChangeUsername;

  // Hash algorithm
  @SerializedName("hashAlg")
  protected Integer hashAlg;

  // Expiration date of the user
  @SerializedName("expireOn")
  protected Date expireOn;

  // Date of the deletion of the user
  @SerializedName("deleteOn")
  protected Date deleteOn;

}
