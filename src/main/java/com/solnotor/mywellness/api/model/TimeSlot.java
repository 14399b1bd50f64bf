package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Time slot abstraction of the opening. A TimeSlot is active for the entire week
 */
public class TimeSlot {
  // Start Hour of the timeSlot in 24H format
  @SerializedName("startHour")
  protected Integer startHour;

  // Start Minutes of the TimeSlot
  @SerializedName("startMinutes")
  protected Integer startMinutes;

  // Staff associated to the timeSlot. Could be optional or Null
  @SerializedName("staffs")
  protected List<String> staffs;

  /**
 * Time slot abstraction of the opening. A TimeSlot is active for the entire week
 * 
 * @return staffs
 */
  public List<String> getStaffs() {
    // May be null or empty when no staff is tied to the slot, so iterate only after a null check.
    return staffs;
  }

  /**
 * Time slot abstraction of the opening. A TimeSlot is active for the entire week
 * 
 * @return startHour
 */
  public Integer getStartHour() {
    // Hour in 24H form, so 0 to 23; combine with getStartMinutes for the full start time.
    return startHour;
  }

  /**
 * Time slot abstraction of the opening. A TimeSlot is active for the entire week
 * 
 * @return startMinutes
 */
  public Integer getStartMinutes() {
    return startMinutes;
  }

}
