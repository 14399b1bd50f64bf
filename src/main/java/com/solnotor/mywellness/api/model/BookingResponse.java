package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * booking response
 */
public class BookingResponse {
  // The booking result
  @SerializedName("result")
  protected BookResult result;

  // The calendar event id
  @SerializedName("calendarEventId")
  protected String calendarEventId;

  /**
 * booking response
 * 
 * @return calendarEventId
 */
  public String getCalendarEventId() {
    // Null when the server leaves it out, which can happen even though the result field is held in
    // the same response.
    return calendarEventId;
  }

}
