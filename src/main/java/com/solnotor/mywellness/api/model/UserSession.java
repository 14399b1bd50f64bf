package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.LoginMethod;
import com.solnotor.mywellness.data.workout.UnitSystem;
import java.util.Date;

/**
 * User logged session info
 */
public class UserSession {
  // userId.
  @SerializedName("userId")
  protected String userId;

  // Application Session.
  @SerializedName("applicationId")
  protected String applicationId;

  // Session status.
  @SerializedName("status")
  protected LoginStatus status;

  // User Culture.
  @SerializedName("userCulture")
  protected String userCulture;

  // Culture Default
  @SerializedName("defaultCulture")
  protected String defaultCulture;

  // Metric or imperial Units.
  @SerializedName("measurementSystem")
  protected UnitSystem measurementSystem;

  // Facility Url.
  @SerializedName("facilityUrl")
  protected String facilityUrl;

  // Staff Id for account linked to Staff.
  @SerializedName("staffId")
  protected String staffId;

  // Facility Id.
  @SerializedName("facilityId")
  protected String facilityId;

  // Info about how the user logged in.
  @SerializedName("userLoginType")
  protected LoginMethod userLoginType;

  // Returns the Id of the TimeZone of the result
  @SerializedName("windowTimeZoneId")
  protected String windowTimeZoneId;

  // Indicate if is has a double level of login. As example first logged with username, secodn level with password.If extra level is needed login flow has to be forced
  @SerializedName("isLoggedInChain")
  protected Boolean isLoggedInChain;

  // Indicate if is Account is configured to be Internationally multiuser and can access with multiple credentials. For example if canBeMultipleUser is true the user can Loggin with multiple credentials
  @SerializedName("canBeMultipleUser")
  protected Boolean canBeMultipleUser;

  // Indicate if is Account is confirmed ( required by some applications )
  @SerializedName("accountConfirmed")
  protected Boolean accountConfirmed;

  // Indicate When the account will Expire
  @SerializedName("accountExpiresOn")
  protected Date accountExpiresOn;

  /**
 * User logged session info
 * 
 * @return canBeMultipleUser
 */
  public Boolean getCanBeMultipleUser() {
    // Returns the boxed value as Gson set it, so it is null when the response omitted the field;
    // unboxing it directly in a condition would throw.
    return canBeMultipleUser;
  }

  /**
 * User logged session info
 * 
 * @return status
 */
  public LoginStatus getStatus() {
    // Null when the JSON had no status; an unrecognised status string also reaches here as null,
    // since Gson matches enum constants by name.
    return status;
  }

}
