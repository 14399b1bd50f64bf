/*
 * Builds the JSON body for an activity filter query. Callers chain the setters, each of which
 * stores its argument and returns the same instance, then call toJson. Gson writes each field
 * under its @SerializedName key and, with its default settings, leaves out any field that is still
 * null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.ExerciseFilter;
import com.solnotor.mywellness.workout.model2.TrackingActivityType;

import java.util.List;

public class ActivityFilterRequest
{
  @SerializedName("filterText")
  protected String filterText;
  @SerializedName("from")
  protected Integer from;
  /**
   * limits, mostRecentActivitiesNumber and trackingActivityTypeFilter have no setter in this
   * class. They stay null, and so absent from the JSON, unless a subclass or a class in this
   * package assigns them.
   */
  @SerializedName("limits")
  protected Integer limits;
  @SerializedName("mostRecentActivitiesNumber")
  protected Integer mostRecentActivitiesNumber;
  @SerializedName("newTrackingActivityTypeFilter")
  protected List<ExerciseFilter> newTrackingActivityTypeFilter;
  @SerializedName("onlyThisFacility")
  protected String onlyThisFacility;
  @SerializedName("to")
  protected Integer to;
  @SerializedName("token")
  protected String token;
  @SerializedName("trackingActivityTypeFilter")
  protected List<TrackingActivityType> trackingActivityTypeFilter;
  
  public ActivityFilterRequest setFilterText(String filterText)
  {
    this.filterText = filterText;
    return this;
  }
  
  public ActivityFilterRequest setFrom(Integer from)
  {
    this.from = from;
    return this;
  }
  
  /**
   * Keeps the caller's list itself, so later changes to that list show up in the next toJson
   * output.
   */
  public ActivityFilterRequest setNewTrackingActivityTypeFilter(List<ExerciseFilter> newTrackingActivityTypeFilter)
  {
    this.newTrackingActivityTypeFilter = newTrackingActivityTypeFilter;
    return this;
  }
  
  public ActivityFilterRequest setOnlyThisFacility(String onlyThisFacility)
  {
    this.onlyThisFacility = onlyThisFacility;
    return this;
  }
  
  public ActivityFilterRequest setTo(Integer to)
  {
    this.to = to;
    return this;
  }
  
  public ActivityFilterRequest setToken(String token)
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
