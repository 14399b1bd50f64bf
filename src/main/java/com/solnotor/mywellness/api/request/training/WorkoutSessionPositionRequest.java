/*
 * Builds a JSON body of a workout session id, a position and a token. Each field has a chained
 * setter, and toJson omits those left null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WorkoutSessionPositionRequest
{
  @SerializedName("position")
  protected Integer position;
  
  @SerializedName("token")
  protected String token;
  
  @SerializedName("workoutSessionId")
  protected String workoutSessionId;
  
  /**
   * The position goes out as given with no bounds check, and a null argument removes the key.
   */
  public WorkoutSessionPositionRequest setPosition(Integer position)
  {
    this.position = position;
    return this;
  }
  
  public WorkoutSessionPositionRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public WorkoutSessionPositionRequest setWorkoutSessionId(String workoutSessionId)
  {
    this.workoutSessionId = workoutSessionId;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
