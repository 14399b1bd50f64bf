/*
 * Carries the data for recording or updating a performed activity as a JSON object that Gson
 * produces from the fields below. Callers set what they need through chained setters that return
 * this, then call toJson. Under Gson's defaults, fields left null are dropped, so only the values
 * that were set reach the request. Nested types such as ActivityExecution and WorkoutTelemetry are
 * written as nested JSON objects by reflection.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.DeviceSource;
import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.workout.model2.Suggestion;
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ActivityUpdateRequest
{
  /**
   * Only 9 of the 29 fields have setters in this class. targetType and the other fields without
   * setters stay null, and so absent from the JSON, unless a subclass or a class in this package
   * assigns them.
   */
  @SerializedName("targetType")
  protected ProgramTargetType targetType;
  @SerializedName("token")
  protected String token;
  @SerializedName("updateAdjustmentsIfExisting")
  protected Boolean updateAdjustmentsIfExisting;
  @SerializedName("adjustments")
  protected List<Object> adjustments;
  /**
   * Only the annotation string sets the JSON key. The Java field can be renamed freely, but
   * editing this string changes the key the receiver sees.
   */
  @SerializedName("analiticsData")
  protected WorkoutTelemetry analiticsData;
  @SerializedName("createTgsBuffer")
  protected Boolean createTgsBuffer;
  @SerializedName("deviceTypes")
  protected DeviceSource deviceTypes;
  @SerializedName("doneAs")
  protected ActionStatus doneAs;
  @SerializedName("eqToken")
  protected String eqToken;
  @SerializedName("equipmentCode")
  protected Integer equipmentCode;
  /**
   * A null map is left out of the JSON, while an empty map is written as {}.
   */
  @SerializedName("extData")
  protected Map<String, String> extData;
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("facilityUrl")
  protected String facilityUrl;
  @SerializedName("idCr")
  protected Integer idCr;
  @SerializedName("inputBuffer")
  protected String inputBuffer;
  @SerializedName("inputData")
  protected ActivityExecution inputData;
  @SerializedName("manuallyDone")
  protected Boolean manuallyDone;
  @SerializedName("name")
  protected String name;
  @SerializedName("onLine")
  protected Boolean onLine;
  @SerializedName("outputBuffer")
  protected String outputBuffer;
  /**
   * toJson configures no date pattern or adapter, so this Date is written in Gson's default date
   * format.
   */
  @SerializedName("performedOn")
  protected Date performedOn;
  @SerializedName("physicalActivityCode")
  protected Integer physicalActivityCode;
  @SerializedName("physicalActivityId")
  protected String physicalActivityId;
  @SerializedName("pictureUrl")
  protected String pictureUrl;
  @SerializedName("position")
  protected Integer position;
  @SerializedName("serialNumber")
  protected String serialNumber;
  @SerializedName("startedExeId")
  protected String startedExeId;
  @SerializedName("suggestedExerciseData")
  protected Suggestion suggestedExerciseData;
  @SerializedName("summaryData")
  protected ActivityExecution summaryData;
  
  public ActivityUpdateRequest setAnaliticsData(WorkoutTelemetry analiticsData)
  {
    this.analiticsData = analiticsData;
    return this;
  }
  
  /**
   * Stores the map reference as given, so entries added afterwards are included when toJson runs.
   */
  public ActivityUpdateRequest setExtData(Map<String, String> extData)
  {
    this.extData = extData;
    return this;
  }
  
  public ActivityUpdateRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public ActivityUpdateRequest setManuallyDone(Boolean manuallyDone)
  {
    this.manuallyDone = manuallyDone;
    return this;
  }
  
  public ActivityUpdateRequest setName(String name)
  {
    this.name = name;
    return this;
  }
  
  public ActivityUpdateRequest setPhysicalActivityId(String physicalActivityId)
  {
    this.physicalActivityId = physicalActivityId;
    return this;
  }
  
  public ActivityUpdateRequest setPictureUrl(String pictureUrl)
  {
    this.pictureUrl = pictureUrl;
    return this;
  }
  
  public ActivityUpdateRequest setSummaryData(ActivityExecution summaryData)
  {
    this.summaryData = summaryData;
    return this;
  }
  
  public ActivityUpdateRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  /**
   * Creates a new Gson with default settings on each call, so the output reflects the field values
   * at that moment.
   */
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
