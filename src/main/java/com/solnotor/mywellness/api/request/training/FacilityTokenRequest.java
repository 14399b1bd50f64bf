/*
 * Forms a JSON body of facility id and token with chained setters. toJson omits either field when
 * it is null, so an unset token sends only facilityId.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityTokenRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("token")
  protected String token;
  
  public FacilityTokenRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public FacilityTokenRequest setToken(String token)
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
