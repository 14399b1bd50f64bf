/*
 * Holds an end-screen image and link, mapped to JSON through Gson's serialized names.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class EndScreen {
  @SerializedName("endWebSiteImage")
  protected String endWebSiteImage;

  @SerializedName("endWebSiteLink")
  protected String endWebSiteLink;

}
