/*
 * Builds a JSON body with idCr, partitionDate and token. Each is set through a setter that returns
 * this for chaining, and toJson omits null fields.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PartitionTokenRequest
{
  @SerializedName("idCr")
  protected Integer idCr;
  
  /**
   * A plain Integer that is passed through as given, with no date conversion here.
   */
  @SerializedName("partitionDate")
  protected Integer partitionDate;
  
  @SerializedName("token")
  protected String token;
  
  public PartitionTokenRequest setIdCr(Integer idCr)
  {
    this.idCr = idCr;
    return this;
  }
  
  public PartitionTokenRequest setPartitionDate(Integer partitionDate)
  {
    this.partitionDate = partitionDate;
    return this;
  }
  
  public PartitionTokenRequest setToken(String token)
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
