/*
 * Request body for an equipment-type query built from chained setters and serialized by a default
 * Gson, which drops null fields.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseType;

public class EquipmentTypeRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("from")
  protected Integer from;

  @SerializedName("to")
  protected Integer to;

  @SerializedName("equipmentType")
  protected ExerciseType equipmentType;

  /**
   * limits, onlyRoutine and eqToken have no setters, so the JSON carries them only when subclass
   * or same-package code fills them in.
   */
  @SerializedName("limits")
  protected Integer limits;

  /**
   * Being boxed, onlyRoutine separates unset, which is omitted, from an explicit false, which is
   * written.
   */
  @SerializedName("onlyRoutine")
  protected Boolean onlyRoutine;

  @SerializedName("eqToken")
  protected String eqToken;


  public EquipmentTypeRequest setEquipmentType(ExerciseType equipmentType) {
    this.equipmentType = equipmentType;
    return this;
  }

  public EquipmentTypeRequest setFrom(Integer from) {
    this.from = from;
    return this;
  }

  public EquipmentTypeRequest setTo(Integer to) {
    this.to = to;
    return this;
  }

  public EquipmentTypeRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
