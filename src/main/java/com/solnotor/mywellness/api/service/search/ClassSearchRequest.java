/*
 * Request body with a token and an onlySuggested flag set through fluent setters; numberOfClass
 * and eqToken have no setter, so they stay null and the default Gson in toJson leaves them out.
 */
package com.solnotor.mywellness.api.service.search;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ClassSearchRequest {

  @SerializedName("token")
  protected String token;

  @SerializedName("onlySuggested")
  protected Boolean onlySuggested;

  @SerializedName("numberOfClass")
  protected Integer numberOfClass;

  @SerializedName("eqToken")
  protected String eqToken;


  public ClassSearchRequest setOnlySuggested(Boolean onlySuggested) {
    this.onlySuggested = onlySuggested;
    return this;
  }

  public ClassSearchRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public String toJson() {
    return new Gson().toJson(this);
  }
}
