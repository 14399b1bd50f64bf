package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Information about time zone
 */
public class TimeZoneInfo {
  // Id in the database
  @SerializedName("timeZoneId")
  protected Integer timeZoneId;

  // Name of the time zone
  @SerializedName("name")
  protected String name;

  // Windows id of the time zone
  @SerializedName("windowsId")
  protected String windowsId;

  // UTC standard base offset
  @SerializedName("baseUtcOffset")
  protected Integer baseUtcOffset;

  /**
 * Information about time zone
 * 
 * @return baseUtcOffset
 */
  public Integer getBaseUtcOffset() {
    // Stored as a bare Integer with no unit given here; keep it paired with windowsId rather than
    // deriving offsets from it alone.
    return baseUtcOffset;
  }

  /**
 * Information about time zone
 * 
 * @return name
 */
  public String getName() {
    return name;
  }

  /**
 * Information about time zone
 * 
 * @return timeZoneId
 */
  public Integer getTimeZoneId() {
    return timeZoneId;
  }

  /**
 * Information about time zone
 * 
 * @return windowsId
 */
  public String getWindowsId() {
    return windowsId;
  }

}
