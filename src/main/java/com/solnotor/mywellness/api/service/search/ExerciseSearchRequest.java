/*
 * Builds the body of an exercise search: chained setters each return this, and toJson lets a
 * default Gson write every non-null field under its @SerializedName key, so unset filters are
 * simply missing from the JSON. Only four of the eighteen fields, equipmentId, from, to and token,
 * have setters; the rest are filled only through subclass or same-package access.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.core.common.model.MuscleGroup;
import com.solnotor.mywellness.data.workout.SortOrder;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseMode;
import com.solnotor.mywellness.workout.model2.WorkoutSortOrder;

public class ExerciseSearchRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("from")
  protected Integer from;

  @SerializedName("to")
  protected Integer to;

  @SerializedName("bodyPart")
  protected BodyArea bodyPart;

  @SerializedName("equipmentId")
  protected String equipmentId;

  @SerializedName("physicalActivityType")
  protected ExerciseMode physicalActivityType;

  @SerializedName("muscleGroup")
  protected MuscleGroup muscleGroup;

  @SerializedName("workload")
  protected WorkoutMetricType workload;

  @SerializedName("searchFilterText")
  protected String searchFilterText;

  @SerializedName("forAllTrainers")
  protected Boolean forAllTrainers;

  @SerializedName("onlyMine")
  protected Boolean onlyMine;

  @SerializedName("onlyClassWithMusic")
  protected Boolean onlyClassWithMusic;

  @SerializedName("showGuideMe")
  protected Boolean showGuideMe;

  @SerializedName("showExtData")
  protected Boolean showExtData;

  @SerializedName("sortField")
  protected WorkoutSortOrder sortField;

  @SerializedName("sortOrder")
  protected SortOrder sortOrder;

  @SerializedName("limits")
  protected Integer limits;

  @SerializedName("eqToken")
  protected String eqToken;


  /**
   * Example: setToken("t").setEquipmentId("e").toJson() yields an object with only the token and
   * equipmentId keys, because the other sixteen fields are null.
   */
  public ExerciseSearchRequest setEquipmentId(String equipmentId) {
    this.equipmentId = equipmentId;
    return this;
  }

  /**
   * from and to are not checked against each other or against zero before being written.
   */
  public ExerciseSearchRequest setFrom(Integer from) {
    this.from = from;
    return this;
  }

  public ExerciseSearchRequest setTo(Integer to) {
    this.to = to;
    return this;
  }

  public ExerciseSearchRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
