/*
 * Builds the JSON body for a facility placar listing with paging. The setters return this for
 * chaining, and toJson writes only the fields that are not null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityPlacarRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("from")
  protected Integer from;
  /**
   * Unlike from and to, limits has no setter in this class. It is omitted from the JSON unless a
   * subclass or a class in this package assigns it.
   */
  @SerializedName("limits")
  protected Integer limits;
  /**
   * This is a boxed Integer, so leaving it unset omits the key instead of sending 0.
   */
  @SerializedName("nattr")
  protected Integer nattr;
  @SerializedName("showOnlyPlacarExercises")
  protected Boolean showOnlyPlacarExercises;
  @SerializedName("to")
  protected Integer to;
  @SerializedName("token")
  protected String token;
  
  public FacilityPlacarRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public FacilityPlacarRequest setFrom(Integer from)
  {
    this.from = from;
    return this;
  }
  
  public FacilityPlacarRequest setNattr(Integer nattr)
  {
    this.nattr = nattr;
    return this;
  }
  
  public FacilityPlacarRequest setShowOnlyPlacarExercises(Boolean showOnlyPlacarExercises)
  {
    this.showOnlyPlacarExercises = showOnlyPlacarExercises;
    return this;
  }
  
  public FacilityPlacarRequest setTo(Integer to)
  {
    this.to = to;
    return this;
  }
  
  public FacilityPlacarRequest setToken(String token)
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
