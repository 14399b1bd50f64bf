/*
 * Builds the JSON body for fetching one library workout session. Every field has a chained setter
 * that returns this, and toJson omits the fields that are still null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LibraryWorkoutSessionRequest
{
  @SerializedName("facilityId")
  protected String facilityId;
  @SerializedName("libraryWorkoutSessionId")
  protected String libraryWorkoutSessionId;
  @SerializedName("showWorkloads")
  protected Boolean showWorkloads;
  @SerializedName("token")
  protected String token;
  
  public LibraryWorkoutSessionRequest setFacilityId(String facilityId)
  {
    this.facilityId = facilityId;
    return this;
  }
  
  public LibraryWorkoutSessionRequest setLibraryWorkoutSessionId(String libraryWorkoutSessionId)
  {
    this.libraryWorkoutSessionId = libraryWorkoutSessionId;
    return this;
  }
  
  /**
   * This is a boxed Boolean, so null drops the key entirely, whereas false sends
   * "showWorkloads":false.
   */
  public LibraryWorkoutSessionRequest setShowWorkloads(Boolean showWorkloads)
  {
    this.showWorkloads = showWorkloads;
    return this;
  }
  
  public LibraryWorkoutSessionRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }

    /**
     * This field is declared after toJson but is still serialized, because Gson reads fields by
     * reflection regardless of where they appear in the class.
     */
    @SerializedName("includeDetails")
    protected Boolean includeDetails;

    public LibraryWorkoutSessionRequest setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
        return this;
    }
}
