/*
 * Wraps a token; toJson yields an object with a single token key, or an empty object if no token
 * was set, as a default Gson skips nulls.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenOnlyRequest {

  @SerializedName("token")
  protected String token;

  public TokenOnlyRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
