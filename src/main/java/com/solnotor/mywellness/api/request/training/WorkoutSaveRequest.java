/*
 * Builds the JSON body for saving a workout from a session id, name, facility, workout and
 * equipment ids, and a token. These are set through chained setters that return this, and toJson
 * then serializes the non-null fields.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.AccessIdentifierType;

import java.util.Map;

public class WorkoutSaveRequest
{
  /**
   * deviceType, extData, workoutPictureUrl and writeOnKey have no setter here. They are left out
   * of the JSON unless a subclass or a class in this package sets them.
   */
  @SerializedName("deviceType")
  protected AccessIdentifierType deviceType;
  @SerializedName("extData")
  protected Map<String, String> extData;
  @SerializedName("startInFacilityId")
  protected String startInFacilityId;
  @SerializedName("token")
  protected String token;
  @SerializedName("userWorkoutSessionId")
  protected String userWorkoutSessionId;
  @SerializedName("workoutName")
  protected String workoutName;
  @SerializedName("workoutPictureUrl")
  protected String workoutPictureUrl;
  @SerializedName("writeOnKey")
  protected Boolean writeOnKey;
  
  public WorkoutSaveRequest setStartInFacilityId(String startInFacilityId)
  {
    this.startInFacilityId = startInFacilityId;
    return this;
  }
  
  public WorkoutSaveRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public WorkoutSaveRequest setUserWorkoutSessionId(String userWorkoutSessionId)
  {
    this.userWorkoutSessionId = userWorkoutSessionId;
    return this;
  }
  
  public WorkoutSaveRequest setWorkoutName(String workoutName)
  {
    this.workoutName = workoutName;
    return this;
  }
  
  public String toJson()
  {
    return new Gson().toJson(this);
  }

    /**
     * Declared after toJson but serialized all the same, because Gson gathers fields by
     * reflection.
     */
    @SerializedName("workoutId")
    protected String workoutId;

    public WorkoutSaveRequest setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    @SerializedName("equipmentId")
    protected String equipmentId;

    public WorkoutSaveRequest setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
        return this;
    }
}
