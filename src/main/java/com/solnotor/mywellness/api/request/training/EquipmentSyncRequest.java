/*
 * Collects the parameters of a sync call and serializes them to JSON with Gson. The setters return
 * the same object so they can be chained before toJson. Only lastSyncDate, targets and token have
 * setters, and fields left null are dropped from the output.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.WorkoutType;

import java.util.Date;
import java.util.List;

/**
 * Request body with a last sync date and a list of targets
 */
public class EquipmentSyncRequest {
   @SerializedName("eqToken")
   protected String eqToken;

   /**
    * Serialized with Gson's default Date format, because toJson registers no Date adapter.
    */
   @SerializedName("lastSyncDate")
   protected Date lastSyncDate;

   @SerializedName("onlyMyWorkouts")
   protected Boolean onlyMyWorkouts;

   @SerializedName("roomId")
   protected String roomId;

   @SerializedName("roomType")
   protected WorkoutType roomType;

   @SerializedName("targets")
   protected List<String> targets;

   @SerializedName("token")
   protected String token;

   public EquipmentSyncRequest setLastSyncDate(Date lastSyncDate) {
      this.lastSyncDate = lastSyncDate;

      return this;
   }

   public EquipmentSyncRequest setTargets(List<String> targets) {
      this.targets = targets;

      return this;
   }

   public EquipmentSyncRequest setToken(String token) {
      this.token = token;

      return this;
   }

   public EquipmentSyncRequest() {}

   public String toJson() {
      return new Gson().toJson(this);
   }
}
