/*
 * Builds the JSON body for searching training programs by experience level, main and secondary
 * goal, session length, weekly frequency and facility, paged with from, to and limits. Setters
 * return this for chaining, and toJson writes only the fields that are not null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import com.solnotor.mywellness.data.workout.TrainingGoal;
import com.solnotor.mywellness.workout.model2.SessionDuration;
import com.solnotor.mywellness.workout.model2.WeeklyFrequency;

public class TrainingProgramSearchRequest
{
  @SerializedName("expertiseLevel")
  protected ExperienceLevel expertiseLevel;
  @SerializedName("facilityId")
  protected String facilityId;
  /**
   * from and to are sent exactly as given, and nothing checks that from is not greater than to.
   */
  @SerializedName("from")
  protected Integer from;
  /**
   * limits is the only field without a setter here. It stays null and out of the JSON unless a
   * subclass or a class in this package assigns it.
   */
  @SerializedName("limits")
  protected Integer limits;
  @SerializedName("mainAspiration")
  protected TrainingGoal mainAspiration;
  @SerializedName("secondaryAspiration")
  protected TrainingGoal secondaryAspiration;
  @SerializedName("timeForWorkout")
  protected SessionDuration timeForWorkout;
  @SerializedName("timesForWeek")
  protected WeeklyFrequency timesForWeek;
  @SerializedName("to")
  protected Integer to;
  @SerializedName("token")
  protected String token;
  
  public TrainingProgramSearchRequest setExpertiseLevel(ExperienceLevel expertiseLevel)
  {
    this.expertiseLevel = expertiseLevel;
    return this;
  }
  
  public TrainingProgramSearchRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public TrainingProgramSearchRequest setFrom(Integer from)
  {
    this.from = from;
    return this;
  }
  
  public TrainingProgramSearchRequest setMainAspiration(TrainingGoal mainAspiration)
  {
    this.mainAspiration = mainAspiration;
    return this;
  }
  
  /**
   * Stored independently of mainAspiration, so nothing stops both from holding the same goal.
   */
  public TrainingProgramSearchRequest setSecondaryAspiration(TrainingGoal secondaryAspiration)
  {
    this.secondaryAspiration = secondaryAspiration;
    return this;
  }
  
  public TrainingProgramSearchRequest setTimeForWorkout(SessionDuration timeForWorkout)
  {
    this.timeForWorkout = timeForWorkout;
    return this;
  }
  
  public TrainingProgramSearchRequest setTimesForWeek(WeeklyFrequency timesForWeek)
  {
    this.timesForWeek = timesForWeek;
    return this;
  }
  
  public TrainingProgramSearchRequest setTo(Integer to)
  {
    this.to = to;
    return this;
  }
  
  public TrainingProgramSearchRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  /**
   * A new default Gson is created per call, and any goal field left null simply drops its key.
   */
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
