package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Structure defining the membership details
 */
public class Membership {
  // Status related to the membership
  @SerializedName("status")
  protected FacilityStatus status;

  // Status Description related to the membership
  @SerializedName("statusDescription")
  protected String statusDescription;

  // Expiration date of the membership
  @SerializedName("expiresOn")
  protected Date expiresOn;

  // Membership in the facility exists from ..
  @SerializedName("memberSince")
  protected Date memberSince;

  // Name of the facility the membership was bought in
  @SerializedName("boughtInFacilityName")
  protected String boughtInFacilityName;

  // Id of the facility the membership was bought in
  @SerializedName("boughtInFacilityId")
  protected String boughtInFacilityId;

  // Description
  @SerializedName("description")
  protected String description;

  // Date start on
  @SerializedName("startOn")
  protected Date startOn;

  // ExternalId
  @SerializedName("membershipExternalId")
  protected String membershipExternalId;

  // FacilityIds the membership can get access to
  @SerializedName("facilitiesCanHaveAccessTo")
  protected List<String> facilitiesCanHaveAccessTo;

  // Extended data
  @SerializedName("extData")
  protected Map<String, String> extData;

  /**
 * Structure defining the membership details
 * 
 * @return description
 */
  public String getDescription() {
    // Descriptions come from the server; getters return the fields directly and any of them may be
    // null.
    return description;
  }

  /**
 * Structure defining the membership details
 * 
 * @return expiresOn
 */
  public Date getExpiresOn() {
    // Stays null when the JSON has no expiry, so null cannot be taken to mean the membership has
    // expired.
    return expiresOn;
  }

  /**
 * Structure defining the membership details
 * 
 * @return startOn
 */
  public Date getStartOn() {
    return startOn;
  }

  /**
 * Structure defining the membership details
 * 
 * @return statusDescription
 */
  public String getStatusDescription() {
    return statusDescription;
  }

}
