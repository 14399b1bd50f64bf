/*
 * Builds the JSON body for filtering training programs by experience level, goal, session length,
 * weekly frequency and facility, paged through from, to and limits. Setters return this so they
 * chain before toJson. toJson then writes every non-null field under its annotated key.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import com.solnotor.mywellness.data.workout.TrainingGoal;
import com.solnotor.mywellness.workout.model2.ExerciseInterest;
import com.solnotor.mywellness.workout.model2.SessionDuration;
import com.solnotor.mywellness.workout.model2.WeeklyFrequency;

public class TrainingProgramFilterRequest
{
  @SerializedName("expertiseLevel")
  protected ExperienceLevel expertiseLevel;
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("from")
  protected Integer from;
  /**
   * limits, mainAspiration and secondaryAspiration have no setter in this class. They are omitted
   * from the JSON unless a subclass or a class in this package assigns them.
   */
  @SerializedName("limits")
  protected Integer limits;
  @SerializedName("mainAspiration")
  protected TrainingGoal mainAspiration;
  @SerializedName("secondaryAspiration")
  protected TrainingGoal secondaryAspiration;
  /**
   * This body carries specificGoal, unlike TrainingProgramSearchRequest. Otherwise the two share
   * the same keys.
   */
  @SerializedName("specificGoal")
  protected ExerciseInterest specificGoal;
  @SerializedName("timeForWorkout")
  protected SessionDuration timeForWorkout;
  @SerializedName("timesForWeek")
  protected WeeklyFrequency timesForWeek;
  @SerializedName("to")
  protected Integer to;
  @SerializedName("token")
  protected String token;
  
  public TrainingProgramFilterRequest setExpertiseLevel(ExperienceLevel expertiseLevel)
  {
    this.expertiseLevel = expertiseLevel;
    return this;
  }
  
  public TrainingProgramFilterRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public TrainingProgramFilterRequest setFrom(Integer from)
  {
    this.from = from;
    return this;
  }
  
  public TrainingProgramFilterRequest setSpecificGoal(ExerciseInterest specificGoal)
  {
    this.specificGoal = specificGoal;
    return this;
  }
  
  public TrainingProgramFilterRequest setTimeForWorkout(SessionDuration timeForWorkout)
  {
    this.timeForWorkout = timeForWorkout;
    return this;
  }
  
  public TrainingProgramFilterRequest setTimesForWeek(WeeklyFrequency timesForWeek)
  {
    this.timesForWeek = timesForWeek;
    return this;
  }
  
  public TrainingProgramFilterRequest setTo(Integer to)
  {
    this.to = to;
    return this;
  }
  
  public TrainingProgramFilterRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  /**
   * Each call builds a fresh default Gson, so the result reflects the fields at the time of the
   * call.
   */
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
