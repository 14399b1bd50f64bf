/*
 * Request body naming one equipment group plus the token; eqToken has no setter, so it stays null
 * and the default Gson in toJson omits it, leaving at most the token and equipmentGroup keys.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.EquipmentCategory;

public class EquipmentGroupRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("equipmentGroup")
  protected EquipmentCategory equipmentGroup;

  @SerializedName("eqToken")
  protected String eqToken;


  public EquipmentGroupRequest setEquipmentGroup(
      EquipmentCategory equipmentGroup) {
    this.equipmentGroup = equipmentGroup;
    return this;
  }

  public EquipmentGroupRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
