/*
 * Builds a two-field JSON body of facility id and token. The setters return this for chaining, and
 * toJson leaves out whichever of the two is still null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityAccessRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("token")
  protected String token;
  
  public FacilityAccessRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public FacilityAccessRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
