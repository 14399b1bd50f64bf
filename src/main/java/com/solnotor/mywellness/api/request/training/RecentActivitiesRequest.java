/*
 * Builds a JSON body with limit, recentType and token. Only token has a setter here, so toJson
 * omits the other two unless a subclass or a class in this package sets them.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.workout.model2.ItemStatus;

public class RecentActivitiesRequest
{
  @SerializedName("limit")
  protected Integer limit;
  @SerializedName("recentType")
  protected ItemStatus recentType;
  @SerializedName("token")
  protected String token;
  
  public RecentActivitiesRequest setToken(String token)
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
