/*
 * Holds a single token set through a chaining setter; toJson drops it when null, giving an empty
 * JSON object.
 */
package com.solnotor.mywellness.api.service.token;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TokenRequest {

  @SerializedName("token")
  protected String token;

  public TokenRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }

}
