/*
 * Builds a JSON body with idCr, partitionDate, a list of positions and token. It uses chained
 * setters and Gson serialization that skips null fields.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionPositionsRequest
{
  @SerializedName("idCr")
  protected Integer idCr;
  
  @SerializedName("partitionDate")
  protected Integer partitionDate;
  
  @SerializedName("positions")
  protected List<Integer> positions;
  
  @SerializedName("token")
  protected String token;
  
  public SessionPositionsRequest setIdCr(Integer idCr)
  {
    this.idCr = idCr;
    return this;
  }
  
  public SessionPositionsRequest setPartitionDate(Integer partitionDate)
  {
    this.partitionDate = partitionDate;
    return this;
  }
  
  /**
   * Stores the caller's list itself, so later edits to the list show up in the next toJson output.
   * An empty list is sent as [], while null omits the key.
   */
  public SessionPositionsRequest setPositions(List<Integer> positions)
  {
    this.positions = positions;
    return this;
  }
  
  public SessionPositionsRequest setToken(String token)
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
