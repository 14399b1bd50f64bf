/*
 * One token with a chaining setter, serialized by a fresh default Gson that leaves out the token
 * key while it is null.
 */
package com.solnotor.mywellness.api.service.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserTokenRequest {

  @SerializedName("token")
  protected String token;

  public UserTokenRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
