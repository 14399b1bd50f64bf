/*
 * Builds a JSON body of idCr, partitionDate, token and includeDetails. Each has a setter that
 * returns this for chaining, and toJson drops fields left null.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SessionPartitionRequest
{
  @SerializedName("idCr")
  protected Integer idCr;
  
  @SerializedName("partitionDate")
  protected Integer partitionDate;
  
  @SerializedName("token")
  protected String token;
  
  public SessionPartitionRequest setIdCr(Integer idCr)
  {
    this.idCr = idCr;
    return this;
  }
  
  public SessionPartitionRequest setPartitionDate(Integer partitionDate)
  {
    this.partitionDate = partitionDate;
    return this;
  }
  
  public SessionPartitionRequest setToken(String token)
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
     * Declared after toJson yet serialized like the others, because Gson collects fields by
     * reflection. Null leaves the key out, while false sends it.
     */
    @SerializedName("includeDetails")
    protected Boolean includeDetails;

    public SessionPartitionRequest setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
        return this;
    }
}
