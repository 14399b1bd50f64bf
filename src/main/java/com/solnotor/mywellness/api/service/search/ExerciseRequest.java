/*
 * Request body for an exercise query; only addExerciseStatus and token have setters, so justThis,
 * eqToken and onlyThisRoom stay null and the default Gson in toJson omits them unless subclass or
 * same-package code sets them.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ExerciseRequest {

  @SerializedName("addExerciseStatus")
  protected Boolean addExerciseStatus;

  @SerializedName("justThis")
  protected com.solnotor.mywellness.data.workout.DeviceSource justThis;

  @SerializedName("token")
  protected String token;

  @SerializedName("eqToken")
  protected String eqToken;

  @SerializedName("onlyThisRoom")
  protected String onlyThisRoom;

  public ExerciseRequest setAddExerciseStatus(Boolean addExerciseStatus) {
    this.addExerciseStatus = addExerciseStatus;
    return this;
  }

  public ExerciseRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
