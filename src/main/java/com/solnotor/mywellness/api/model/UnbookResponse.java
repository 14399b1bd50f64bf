package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unbook response
 */
public class UnbookResponse {
  // The unbook result
  @SerializedName("result")
  protected UnbookResult result;

  /**
 * Unbook response
 * 
 * @return result
 */
  public UnbookResult getResult() {
    // Null when the result is missing or unrecognised, which is not the same as the _Undefined
    // constant.
    return result;
  }

}
