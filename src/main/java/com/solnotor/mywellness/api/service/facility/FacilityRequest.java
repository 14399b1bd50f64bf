/*
 * Builds the facility request body; only the token has a setter, and since a default Gson leaves
 * out null fields, outdoorAlgorithm and facilityId are omitted unless something else assigns them.
 */
package com.solnotor.mywellness.api.service.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("outdoorAlgorithm")
  protected String outdoorAlgorithm;

  @SerializedName("facilityId")
  protected String facilityId;

  public FacilityRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }

}
