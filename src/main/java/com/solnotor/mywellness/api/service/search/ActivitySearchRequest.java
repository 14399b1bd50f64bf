/*
 * Builds the JSON body of an activity search: callers chain the fluent setters, each returning
 * this, then call toJson, which lets a default Gson write every non-null field under its
 * @SerializedName key. Because the fields are boxed or reference types and a default Gson skips
 * nulls, any filter left unset is simply absent from the body rather than sent as false or zero.
 * Only eight of the thirty-one fields have setters; the others can be filled only through subclass
 * or same-package access.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.CategoryType;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.data.workout.SortOrder;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ExerciseMode;
import com.solnotor.mywellness.api.core.training.model.MovementCategory;
import com.solnotor.mywellness.workout.model2.ProfileType;
import com.solnotor.mywellness.workout.model2.WorkoutSortOrder;

import java.util.List;

public class ActivitySearchRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("searchFilterText")
  protected String searchFilterText;

  @SerializedName("context")
  protected ProfileType context;

  @SerializedName("sortField")
  protected WorkoutSortOrder sortField;

  @SerializedName("sortOrder")
  protected SortOrder sortOrder;

  /**
   * from and to go out as given; nothing here checks that from is at most to or that either is
   * non-negative, so a bad range is left for the server to reject or interpret.
   */
  @SerializedName("from")
  protected Integer from;

  @SerializedName("to")
  protected Integer to;

  @SerializedName("onlyFavorites")
  protected Boolean onlyFavorites;

  @SerializedName("onlyNew")
  protected Boolean onlyNew;

  @SerializedName("equipmentIds")
  protected List<String> equipmentIds;

  @SerializedName("physicalActivityType")
  protected ExerciseMode physicalActivityType;

  /**
   * Elements of the List<Object> fields are written by Gson according to each element's runtime
   * class, so a list mixing strings and objects serializes without complaint.
   */
  @SerializedName("muscles")
  protected List<Object> muscles;

  @SerializedName("workload")
  protected WorkoutMetricType workload;

  @SerializedName("equipmentTypes")
  protected List<ExerciseType> equipmentTypes;

  @SerializedName("equipmentGroup")
  protected EquipmentCategory equipmentGroup;

  @SerializedName("searchAssignableORPerformable")
  protected Boolean searchAssignableORPerformable;

  @SerializedName("difficultyLevels")
  protected List<Object> difficultyLevels;

  @SerializedName("advancedProfileCategories")
  protected List<CategoryType> advancedProfileCategories;

  @SerializedName("whoCanUseIt")
  protected List<Object> whoCanUseIt;

  @SerializedName("physicalActivityCreators")
  protected List<Object> physicalActivityCreators;

  @SerializedName("movementCategory")
  protected MovementCategory movementCategory;

  @SerializedName("physicalActivityMovementTypes")
  protected List<Object> physicalActivityMovementTypes;

  @SerializedName("physicalActivityQualities")
  protected List<Object> physicalActivityQualities;

  @SerializedName("searchPerformable")
  protected Boolean searchPerformable;

  @SerializedName("onlyHidden")
  protected Boolean onlyHidden;

  @SerializedName("onlyAvailableInMyClub")
  protected Boolean onlyAvailableInMyClub;

  @SerializedName("onlySuggested")
  protected Boolean onlySuggested;

  @SerializedName("onlyClassWithMusic")
  protected Boolean onlyClassWithMusic;

  @SerializedName("showGuideMe")
  protected Boolean showGuideMe;

  @SerializedName("showExtData")
  protected Boolean showExtData;

  @SerializedName("limits")
  protected Integer limits;


  /**
   * Example: new ActivitySearchRequest().setToken("t").setFrom(0).setTo(20).toJson() yields a JSON
   * object with just the keys token, from and to, because every other field is still null.
   */
  public ActivitySearchRequest setFrom(Integer from) {
    this.from = from;
    return this;
  }

  public ActivitySearchRequest setOnlyAvailableInMyClub(
      Boolean onlyAvailableInMyClub) {
    this.onlyAvailableInMyClub = onlyAvailableInMyClub;
    return this;
  }

  public ActivitySearchRequest setSearchAssignableORPerformable(
      Boolean searchAssignableORPerformable) {
    this.searchAssignableORPerformable = searchAssignableORPerformable;
    return this;
  }

  public ActivitySearchRequest setSearchFilterText(String searchFilterText) {
    this.searchFilterText = searchFilterText;
    return this;
  }

  public ActivitySearchRequest setSortField(WorkoutSortOrder sortField) {
    this.sortField = sortField;
    return this;
  }

  public ActivitySearchRequest setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
    return this;
  }

  public ActivitySearchRequest setTo(Integer to) {
    this.to = to;
    return this;
  }

  public ActivitySearchRequest setToken(String token) {
    this.token = token;
    return this;
  }

  /**
   * A new Gson with default settings is built on each call, so nulls are skipped; since
   * toJson(Object) uses the runtime class, fields a subclass adds are written too.
   */
  public String toJson() {
    return new Gson().toJson(this);
  }
}
