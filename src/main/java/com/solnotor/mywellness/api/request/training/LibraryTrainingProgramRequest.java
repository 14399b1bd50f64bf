/*
 * Builds the JSON body for fetching one library training program. The setters chain by returning
 * this, and toJson writes the non-null fields under their annotated keys.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LibraryTrainingProgramRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("libraryTrainingProgramId")
  protected String libraryTrainingProgramId;
  @SerializedName("showPhysicalActivities")
  protected Boolean showPhysicalActivities;
  /**
   * Unlike showPhysicalActivities, showWorkloads has no setter here. It stays null and is left out
   * of the JSON unless a subclass or a class in this package assigns it.
   */
  @SerializedName("showWorkloads")
  protected Boolean showWorkloads;
  @SerializedName("token")
  protected String token;
  
  public LibraryTrainingProgramRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public LibraryTrainingProgramRequest setLibraryTrainingProgramId(String libraryTrainingProgramId)
  {
    this.libraryTrainingProgramId = libraryTrainingProgramId;
    return this;
  }
  
  public LibraryTrainingProgramRequest setShowPhysicalActivities(Boolean showPhysicalActivities)
  {
    this.showPhysicalActivities = showPhysicalActivities;
    return this;
  }
  
  public LibraryTrainingProgramRequest setToken(String token)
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
