/*
 * Produces the JSON body for starting on a device. The setters chain by returning this, and toJson
 * serializes every non-null field under its annotated key.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.AccessIdentifierType;

public class DeviceStartRequest
{
  /**
   * deviceType and writeOnKey have no setter here. They are left out of the JSON unless a subclass
   * or a class in this package sets them.
   */
  @SerializedName("deviceType")
  protected AccessIdentifierType deviceType;
  @SerializedName("startInFacilityId")
  protected String startInFacilityId;
  @SerializedName("token")
  protected String token;
  @SerializedName("writeOnKey")
  protected Boolean writeOnKey;
  
  public DeviceStartRequest setStartInFacilityId(String startInFacilityId)
  {
    this.startInFacilityId = startInFacilityId;
    return this;
  }
  
  public DeviceStartRequest setToken(String token)
  {
    this.token = token;
    return this;
  }
  
  public String toJson()
  {
    Gson gson = new Gson();
    return gson.toJson(this);
  }

    @SerializedName("equipmentId")
    protected String equipmentId;

    public DeviceStartRequest setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
        return this;
    }
}
