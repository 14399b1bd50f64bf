/*
 * Wraps one physical activity entry, a token and a session id into a JSON request body. The
 * setters return this so calls can be chained, and toJson serializes whatever has been set,
 * leaving out any field still null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.ActivityEntry;

/**
 * Request body with a physical activity for a workout session
 */
public class WorkoutSessionRequest {
   @SerializedName("physicalActivity")
   protected ActivityEntry physicalActivity;

   @SerializedName("token")
   protected String token;

   @SerializedName("workoutSessionId")
   protected String workoutSessionId;

   /**
    * Gson writes the ActivityEntry as a nested object under the physicalActivity key; only the
    * reference is stored here.
    */
   public WorkoutSessionRequest setPhysicalActivity(ActivityEntry physicalActivity) {
      this.physicalActivity = physicalActivity;

      return this;
   }

   public WorkoutSessionRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public WorkoutSessionRequest setWorkoutSessionId(String workoutSessionId) {
      this.workoutSessionId = workoutSessionId;

      return this;
   }

   public WorkoutSessionRequest() {}

   public String toJson() {
      return new Gson().toJson(this);
   }
}
