package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response object of the membership response
 */
public class MembershipResponse {
  // If false the membership property will be null
  @SerializedName("hasMembership")
  protected Boolean hasMembership;

  // Membership details in case hasMembership is true
  @SerializedName("membership")
  protected Membership membership;

  /**
 * Response object of the membership response
 * 
 * @return hasMembership
 */
  public Boolean getHasMembership() {
    // Boxed value that can be null; only when it is true is getMembership expected to be non-null.
    return hasMembership;
  }

  /**
 * Response object of the membership response
 * 
 * @return membership
 */
  public Membership getMembership() {
    // Null whenever hasMembership is false, so callers must check before dereferencing.
    return membership;
  }

}
