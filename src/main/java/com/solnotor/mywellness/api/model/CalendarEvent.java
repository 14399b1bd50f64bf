package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Event in the calendar.
 */
public class CalendarEvent {
  // status related to the synchronization recurrency
  @SerializedName("synchronizationStatus")
  protected JobStatus synchronizationStatus;

  // scheduleType
  @SerializedName("scheduleType")
  protected RecurrenceType scheduleType;

  // Notify Users About This Scheduled Event
  @SerializedName("notifyUsersAboutThisEvent")
  protected Boolean notifyUsersAboutThisEvent;

  // An empty list or a null list wants to say that all user Groups can book the events
  @SerializedName("bookingAvailableForGroups")
  protected List<Integer> bookingAvailableForGroups;

  // items related to the synchronization
  @SerializedName("synchronizationItems")
  protected List<Object> synchronizationItems;

  // Avaliable SKUs that means the users can book only if they have access to one or more of the Skus
  @SerializedName("skus")
  protected List<Sku> skus;

  // Enables the automatic start of the event when booking starts
  @SerializedName("autoStartEvent")
  protected Boolean autoStartEvent;

  // Link to the physical activity profile
  @SerializedName("physicalActivityProfileId")
  protected String physicalActivityProfileId;

  // Extra data
  @SerializedName("extData")
  protected Map<String, String> extData;

  // Actualized start time
  @SerializedName("actualizedStartDateTime")
  protected Date actualizedStartDateTime;

  // If true, this event is scheduled as a live event
  @SerializedName("liveEvent")
  protected Boolean liveEvent;

  // Calendar Event Type
  @SerializedName("calendarEventType")
  protected EventType calendarEventType;

  // This Name is for marketing purposes
  @SerializedName("name")
  protected String name;

  // Description of the room
  @SerializedName("room")
  protected String room;

  // RoomId
  @SerializedName("roomId")
  protected String roomId;

  // recurrence description
  @SerializedName("recurrence")
  protected RecurrenceSchedule recurrence;

  // The recurrency repeat every value
  @SerializedName("recurrencyRepeatEvery")
  protected com.solnotor.mywellness.data.workout.PeriodType recurrencyRepeatEvery;

  // The recurrency repeat value
  @SerializedName("recurrencyRepeatValue")
  protected Integer recurrencyRepeatValue;

  // Class level mainLevel
  @SerializedName("classLevel")
  protected ExperienceLevel classLevel;

  // Private link to activity element
  @SerializedName("eventTypeId")
  protected String eventTypeId;

  // If set, it indicates the title that is used to show who is managing that schedule in social
  @SerializedName("assignedTo")
  protected String assignedTo;

  // If set, it indicates the user that is used as assignedTo
  @SerializedName("assignedToUserId")
  protected String assignedToUserId;

  // If set, it indicates the description that is used to show who is managing that schedule in social
  @SerializedName("assignedToDescription")
  protected String assignedToDescription;

  // FacilityId that manages the event
  @SerializedName("facilityId")
  protected String facilityId;

  // Image to be visualized
  @SerializedName("pictureUrl")
  protected String pictureUrl;

  // instructions that are aimed to partecipants before arriving at event on things to bring, setup etc...;
  @SerializedName("instructions")
  protected String instructions;

  // notes on the event that are aimed to instructors or for administration purposes
  @SerializedName("notes")
  protected String notes;

  // If true, the event can be booked
  @SerializedName("bookingAvailable")
  protected Boolean bookingAvailable;

  // Target number of participants
  @SerializedName("targetParticipants")
  protected Integer targetParticipants;

  // Maximum number of participants
  @SerializedName("maxParticipants")
  protected Integer maxParticipants;

  // Flag indicating it is created as single occurrence event and not with a recurrency pattern
  @SerializedName("isSingleOccurrence")
  protected Boolean isSingleOccurrence;

  // Unit of timeInAdvanceValue
  @SerializedName("timeInAdvanceType")
  protected DurationUnit timeInAdvanceType;

  // Amount of time ( timeInAdvanceType unit) in advance value in which user can book the event
  @SerializedName("timeInAdvanceValue")
  protected Integer timeInAdvanceValue;

  // specifies the booking availability in advance in days
  @SerializedName("bookingDaysInAdvance")
  protected Integer bookingDaysInAdvance;

  // Tags related to the events
  @SerializedName("tags")
  protected Set<String> tags;

  // If true the user must be signed in a waiting list if class is full
  @SerializedName("bookingHasWaitingList")
  protected Boolean bookingHasWaitingList;

  // Number of delayed cancellations or not presents before user is locked
  @SerializedName("strikesToGetPenalty")
  protected Integer strikesToGetPenalty;

  // Number of period days in which a strike is evaluated for calculating the penalty
  @SerializedName("strikeDaysEvaluation")
  protected Integer strikeDaysEvaluation;

  // Number of days for which the user is locked
  @SerializedName("penaltyExpirationDays")
  protected Integer penaltyExpirationDays;

  // Layout of the seats
  @SerializedName("layout")
  protected SeatMap layout;

  /**
 * Event in the calendar.
 * 
 * @return layout
 */
  public SeatMap getLayout() {
    // Null for events without a seat layout; callers that render seats must check before use.
    return layout;
  }

}
