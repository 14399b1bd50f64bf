/*
 * Builds a JSON body with idCr and token. idCr has no setter here, so unless a subclass or a class
 * in this package sets it, toJson emits only token.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class IdTokenRequest
{
  @SerializedName("idCr")
  protected Integer idCr;
  @SerializedName("token")
  protected String token;
  
  public IdTokenRequest setToken(String token)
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
