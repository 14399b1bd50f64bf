/*
 * Request body for a body-part query built with fluent setters and serialized by toJson; unset
 * fields stay null and are dropped from the JSON by the default Gson.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.api.core.training.model.SortCriteria;

public class BodyPartRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("from")
  protected Integer from;

  @SerializedName("to")
  protected Integer to;

  @SerializedName("type")
  protected ExerciseCategory type;

  @SerializedName("sortBy")
  protected SortCriteria sortBy;

  @SerializedName("bodyPart")
  protected BodyArea bodyPart;

  /**
   * limits and eqToken have no setter here, so outside subclasses and same-package code they stay
   * null and never appear in the output.
   */
  @SerializedName("limits")
  protected Integer limits;

  @SerializedName("eqToken")
  protected String eqToken;


  public BodyPartRequest setBodyPart(BodyArea bodyPart) {
    this.bodyPart = bodyPart;
    return this;
  }

  public BodyPartRequest setFrom(Integer from) {
    this.from = from;
    return this;
  }

  public BodyPartRequest setTo(Integer to) {
    this.to = to;
    return this;
  }

  public BodyPartRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public BodyPartRequest setType(ExerciseCategory type) {
    this.type = type;
    return this;
  }

  /**
   * Example: setToken("t").setType(x).toJson() produces only the token and type keys, as the
   * remaining fields are null.
   */
  public String toJson() {
    return new Gson().toJson(this);
  }
}
