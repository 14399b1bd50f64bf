/*
 * Builds the JSON body for looking up one performed activity. The setters return this so they
 * chain, and toJson writes only non-null fields.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PerformedActivityRequest
{
  /**
   * facilityId has no setter here, so it is absent from the JSON unless a subclass or a class in
   * this package sets it.
   */
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("isWorkoutResult")
  protected Boolean isWorkoutResult;
  @SerializedName("performedActivityId")
  protected String performedActivityId;
  /**
   * Written in Gson's default date format, because toJson sets no pattern.
   */
  @SerializedName("performedDate")
  protected Date performedDate;
  @SerializedName("token")
  protected String token;
  
  public PerformedActivityRequest setIsWorkoutResult(Boolean isWorkoutResult)
  {
    this.isWorkoutResult = isWorkoutResult;
    return this;
  }
  
  public PerformedActivityRequest setPerformedActivityId(String performedActivityId)
  {
    this.performedActivityId = performedActivityId;
    return this;
  }
  
  public PerformedActivityRequest setPerformedDate(Date performedDate)
  {
    this.performedDate = performedDate;
    return this;
  }
  
  public PerformedActivityRequest setToken(String token)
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
