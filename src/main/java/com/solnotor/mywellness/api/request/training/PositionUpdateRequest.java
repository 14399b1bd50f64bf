/*
 * Builds a JSON body of idCr, partitionDate, position and token. The setters chain by returning
 * this, and toJson omits null fields.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PositionUpdateRequest
{
  @SerializedName("idCr")
  protected Integer idCr;
  
  @SerializedName("partitionDate")
  protected Integer partitionDate;
  
  /**
   * Sent as given with no range check, so a negative or out-of-range position still reaches the
   * JSON.
   */
  @SerializedName("position")
  protected Integer position;
  
  @SerializedName("token")
  protected String token;
  
  public PositionUpdateRequest setIdCr(Integer idCr)
  {
    this.idCr = idCr;
    return this;
  }
  
  public PositionUpdateRequest setPartitionDate(Integer partitionDate)
  {
    this.partitionDate = partitionDate;
    return this;
  }
  
  public PositionUpdateRequest setPosition(Integer position)
  {
    this.position = position;
    return this;
  }
  
  public PositionUpdateRequest setToken(String token)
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
