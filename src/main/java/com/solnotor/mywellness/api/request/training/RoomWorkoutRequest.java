/*
 * Builds a JSON body that names a workout, with token and workoutId set through chained setters.
 * facilityId, roomId and roomType have no setter here, so Gson omits them as null unless a
 * subclass or package code fills them in.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.WorkoutType;

/**
 * Request body identifying a room and a workout
 */
public class RoomWorkoutRequest {
   @SerializedName("facilityId")
   protected String facilityId;

   @SerializedName("roomId")
   protected String roomId;

   @SerializedName("roomType")
   protected WorkoutType roomType;

   @SerializedName("token")
   protected String token;

   @SerializedName("workoutId")
   protected String workoutId;

   public RoomWorkoutRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public RoomWorkoutRequest setWorkoutId(String workoutId) {
      this.workoutId = workoutId;

      return this;
   }

   public RoomWorkoutRequest() {}

   /**
    * Serializes with a new default Gson each time.
    */
   public String toJson() {
      return new Gson().toJson(this);
   }
}
