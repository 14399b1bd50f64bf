/*
 * Assembles the JSON body for an equipment search with paging, sorting and filters. Setters return
 * this so calls can be chained before toJson. Gson drops every field that is still null, so the
 * request carries only what the caller set.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.data.workout.SortOrder;
import com.solnotor.mywellness.data.workout.UsageContext;
import com.solnotor.mywellness.workout.model2.EquipmentSortField;

import java.util.List;

public class EquipmentSearchRequest
{
  /**
   * Of the 16 fields, only allNoFilter, from, limits, sortField, sortOrder and token have setters.
   * The list filters, the text filters and the other flags stay null and absent unless a subclass
   * or a class in this package fills them.
   */
  @SerializedName("allNoFilter")
  protected Boolean allNoFilter;
  
  @SerializedName("allVisibility")
  protected Boolean allVisibility;
  
  @SerializedName("equipmentGroupTypeFilters")
  protected List<EquipmentCategory> equipmentGroupTypeFilters;
  
  @SerializedName("equipmentTypeFilters")
  protected List<ExerciseType> equipmentTypeFilters;
  /**
   * from, to and limits are sent as given, and nothing here checks their order or sign. For
   * example, from 0 with limits 20 reaches the JSON unchanged as "from":0,"limits":20.
   */
  @SerializedName("from")
  protected Integer from;
  @SerializedName("hasEndUserWorkout")
  protected Boolean hasEndUserWorkout;
  @SerializedName("limits")
  protected Integer limits;
  @SerializedName("lineUrl")
  protected String lineUrl;
  @SerializedName("onlyAvailableInMyClub")
  protected Boolean onlyAvailableInMyClub;
  @SerializedName("roomType")
  protected String roomType;
  @SerializedName("searchFilterText")
  protected String searchFilterText;
  @SerializedName("sortField")
  protected EquipmentSortField sortField;
  @SerializedName("sortOrder")
  protected SortOrder sortOrder;
  @SerializedName("to")
  protected Integer to;
  @SerializedName("token")
  protected String token;
  @SerializedName("usageType")
  protected UsageContext usageType;
  
  public EquipmentSearchRequest setAllNoFilter(Boolean allNoFilter)
  {
    this.allNoFilter = allNoFilter;
    return this;
  }
  
  public EquipmentSearchRequest setFrom(Integer from)
  {
    this.from = from;
    return this;
  }
  
  public EquipmentSearchRequest setLimits(Integer limits)
  {
    this.limits = limits;
    return this;
  }
  
  public EquipmentSearchRequest setSortField(EquipmentSortField sortField)
  {
    this.sortField = sortField;
    return this;
  }
  
  public EquipmentSearchRequest setSortOrder(SortOrder sortOrder)
  {
    this.sortOrder = sortOrder;
    return this;
  }
  
  public EquipmentSearchRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
