/*
 * Request body for an equipment filter, assembled with chained setters that each return this and
 * turned into JSON by toJson; fields still null are left out by the default Gson.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.TrainingCategory;
import com.solnotor.mywellness.workout.model2.BodyArea;

public class EquipmentFilterRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("from")
  protected Integer from;

  @SerializedName("to")
  protected Integer to;

  @SerializedName("equipmentMacroGroup")
  protected TrainingCategory equipmentMacroGroup;

  @SerializedName("bodyPart")
  protected BodyArea bodyPart;

  /**
   * limits and eqToken lack setters, so they are absent from the JSON unless subclass or
   * same-package code assigns them.
   */
  @SerializedName("limits")
  protected Integer limits;

  @SerializedName("eqToken")
  protected String eqToken;


  public EquipmentFilterRequest setBodyPart(BodyArea bodyPart) {
    this.bodyPart = bodyPart;
    return this;
  }

  public EquipmentFilterRequest setEquipmentMacroGroup(
      TrainingCategory equipmentMacroGroup) {
    this.equipmentMacroGroup = equipmentMacroGroup;
    return this;
  }

  /**
   * from and to are sent unchecked; a range with from above to is passed along as is.
   */
  public EquipmentFilterRequest setFrom(Integer from) {
    this.from = from;
    return this;
  }

  public EquipmentFilterRequest setTo(Integer to) {
    this.to = to;
    return this;
  }

  public EquipmentFilterRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
