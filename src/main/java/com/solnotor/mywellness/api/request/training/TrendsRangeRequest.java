/*
 * Builds the JSON body for a trends query over a date range, with a display mode, sport type and
 * period. Every field has a setter that returns this, and toJson omits any field left null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.DisplayMode;
import com.solnotor.mywellness.data.workout.PeriodType;
import com.solnotor.mywellness.workout.model2.SportType;

import java.util.Date;

public class TrendsRangeRequest
{
  @SerializedName("contentType")
  protected DisplayMode contentType;
  @SerializedName("distanceType")
  protected SportType distanceType;
  /**
   * startDay and endDay are written in Gson's default date format because no pattern is set.
   * Nothing here checks that startDay comes before endDay.
   */
  @SerializedName("endDay")
  protected Date endDay;
  @SerializedName("startDay")
  protected Date startDay;
  @SerializedName("token")
  protected String token;
  @SerializedName("trends")
  protected PeriodType trends;
  
  public TrendsRangeRequest setContentType(DisplayMode contentType)
  {
    this.contentType = contentType;
    return this;
  }
  
  public TrendsRangeRequest setDistanceType(SportType distanceType)
  {
    this.distanceType = distanceType;
    return this;
  }
  
  /**
   * Stores the Date reference itself, so changing that Date object later alters what toJson sends.
   */
  public TrendsRangeRequest setEndDay(Date endDay)
  {
    this.endDay = endDay;
    return this;
  }
  
  public TrendsRangeRequest setStartDay(Date startDay)
  {
    this.startDay = startDay;
    return this;
  }
  
  public TrendsRangeRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public TrendsRangeRequest setTrends(PeriodType trends)
  {
    this.trends = trends;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
