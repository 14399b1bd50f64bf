/*
 * Builds the JSON body that pairs a facility id and token with one tracking activity result. The
 * setters chain by returning this.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.PhysicalActivityRecord;

public class FacilityTrackingRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("token")
  protected String token;
  @SerializedName("trackingActivityResult")
  protected PhysicalActivityRecord trackingActivityResult;
  
  public FacilityTrackingRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public FacilityTrackingRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public FacilityTrackingRequest setTrackingActivityResult(PhysicalActivityRecord trackingActivityResult)
  {
    this.trackingActivityResult = trackingActivityResult;
    return this;
  }
  
  /**
   * The PhysicalActivityRecord is serialized by reflection as a nested object under
   * trackingActivityResult, so its own fields decide that part of the JSON.
   */
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
