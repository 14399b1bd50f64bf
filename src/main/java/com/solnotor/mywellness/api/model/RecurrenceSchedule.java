package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * This object allow to build all possible kind of execution scheduling.
 */
public class RecurrenceSchedule {
  // Repeat each time the monday
  @SerializedName("monday")
  protected Boolean monday;

  // Repeat each time the tuesday
  @SerializedName("tuesday")
  protected Boolean tuesday;

  // Repeat each time the wednesday
  @SerializedName("wednesday")
  protected Boolean wednesday;

  // Repeat each time the thursday
  @SerializedName("thursday")
  protected Boolean thursday;

  // Repeat each time the friday
  @SerializedName("friday")
  protected Boolean friday;

  // Repeat each time the saturday
  @SerializedName("saturday")
  protected Boolean saturday;

  // Repeat each time the sunday
  @SerializedName("sunday")
  protected Boolean sunday;

  // Start Hour of the recurrence in 24H format
  @SerializedName("startHour")
  protected Integer startHour;

  // Start Minutes of the recurrency
  @SerializedName("startMinutes")
  protected Integer startMinutes;

  // End Hour of the recurrency in 24H format
  @SerializedName("endHour")
  protected Integer endHour;

  // End Minute of the Recurrency
  @SerializedName("endMinutes")
  protected Integer endMinutes;

  // If not null, this is the beginning date memorized as dayDate.
  @SerializedName("startDate")
  protected Integer startDate;

  // If not null, this is the end date memorized as dayDate.
  @SerializedName("endDate")
  protected Integer endDate;

}
