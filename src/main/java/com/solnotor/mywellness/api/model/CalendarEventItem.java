/*
 * Carries one calendar event as read from JSON: Gson binds each key named in @SerializedName to
 * the matching field, and every getter returns its field unchanged. Every field is a reference
 * type, so any key the reply omits stays null and callers must check before unboxing. No method
 * computes or validates anything: timing is split into separate date, hour and minute integers
 * that nothing cross-checks. Fields without getters are protected, so subclasses, same-package
 * code or reflection can still read them.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Calendar event meta data model.
 */
public class CalendarEventItem {

    /**
     * Calendar event id.
     */
    @SerializedName("id")
    protected String id;

    /**
     * Integer id kept apart from the String id above; they are separate JSON keys and nothing here
     * links them.
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     * Kept as a raw String, independent of calendarEventType further down; either may be null
     * while the other is set.
     */
    @SerializedName("eventTypeId")
    protected String eventTypeId;

    /**
     * Display name of event.
     */
    @SerializedName("name")
    protected String name;

    /**
     * True if current member is participant, false otherwise.
     */
    @SerializedName("isParticipant")
    protected Boolean isParticipant;

    /**
     * Nullable: testing with Boolean.TRUE.equals avoids the NullPointerException that unboxing a
     * null in an if-test would throw.
     */
    @SerializedName("isInWaitingList")
    protected Boolean isInWaitingList;

    /**
     * Has no getter; it is readable only from subclasses, same-package code or reflection.
     */
    @SerializedName("position")
    protected Integer position;

    /**
     * Nothing checks this against waitingListCounter or maxParticipants; each value is stored
     * exactly as the JSON gives it.
     */
    @SerializedName("waitingListPosition")
    protected Integer waitingListPosition;

    @SerializedName("waitingListCounter")
    protected Integer waitingListCounter;

    /**
     * Maximum number of participants for given event.
     */
    @SerializedName("maxParticipants")
    protected Integer maxParticipants;

    /**
     * Stored as sent, not derived from maxParticipants minus actualParticipants, so the three
     * values can disagree.
     */
    @SerializedName("availablePlaces")
    protected Integer availablePlaces;

    @SerializedName("performedActivityId")
    protected String performedActivityId;

    /**
     * Calendar event start date.
     */
    @SerializedName("startDate")
    protected Integer startDate;

    /**
     * Calendar event end date.
     */
    @SerializedName("endDate")
    protected Integer endDate;

    /**
     * Calendar event start hour.
     */
    @SerializedName("startHour")
    protected Integer startHour;

    /**
     * Calendar event end hour.
     */
    @SerializedName("endHour")
    protected Integer endHour;

    /**
     * No range check: a value such as 75 is kept as is, and nothing combines it with startHour
     * into a time.
     */
    @SerializedName("startMinutes")
    protected Integer startMinutes;

    /**
     * Like endHour, stored separately and never checked to fall after the start values.
     */
    @SerializedName("endMinutes")
    protected Integer endMinutes;

    @SerializedName("hasLayout")
    protected Boolean hasLayout;

    @SerializedName("calendarEventType")
    protected EventType calendarEventType;

    /**
     * assignedTo, assignedToUserId and staffId come from three separate keys, and nothing
     * cross-checks them.
     */
    @SerializedName("assignedTo")
    protected String assignedTo;

    @SerializedName("assignedToUserId")
    protected String assignedToUserId;

    @SerializedName("staffId")
    protected String staffId;

    /**
     * Name of facility to which this event belongs.
     */
    @SerializedName("facilityName")
    protected String facilityName;

    /**
     * Facility id to which this event belongs.
     */
    @SerializedName("facilityId")
    protected String facilityId;

    /**
     * roomId has no getter, unlike the room name, which getRoom returns.
     */
    @SerializedName("roomId")
    protected String roomId;

    @SerializedName("chainId")
    protected String chainId;

    /**
     * Free text field with additional information about the event.
     */
    @SerializedName("notes")
    protected String notes;

    /**
     * Room's name where event is scheduled.
     */
    @SerializedName("room")
    protected String room;

    /**
     * Nullable flag; bookingUserStatus is a separate key, and nothing keeps the two consistent.
     */
    @SerializedName("bookingAvailable")
    protected Boolean bookingAvailable;

    /**
     * Has no getter; a JSON array binds to a List, and an absent key leaves null rather than an
     * empty list.
     */
    @SerializedName("bookingAvailableForGroups")
    protected List<Integer> bookingAvailableForGroups;

    /**
     * The advance-booking limits here and below are raw integers; this class does no date
     * arithmetic with them.
     */
    @SerializedName("bookingDaysInAdvance")
    protected Integer bookingDaysInAdvance;

    @SerializedName("bookingMinutesInAdvance")
    protected Integer bookingMinutesInAdvance;

    @SerializedName("cancellationMinutesInAdvance")
    protected Integer cancellationMinutesInAdvance;

    @SerializedName("bookingCloseMinutesInAdvance")
    protected Integer bookingCloseMinutesInAdvance;

    @SerializedName("bookingHasWaitingList")
    protected Boolean bookingHasWaitingList;

    /**
     * Class level.
     *
     * @see ExperienceLevel
     */
    @SerializedName("classLevel")
    protected ExperienceLevel classLevel;

    /**
     * Class intensity.
     */
    @SerializedName("mets")
    protected Double mets;

    @SerializedName("skus")
    protected List<Sku> skus;

    @SerializedName("hasDoneItem")
    protected Boolean hasDoneItem;

    /**
     * The Gson instance's date settings turn the text into a Date; a string it cannot parse fails
     * the whole read.
     */
    @SerializedName("checkedInOn")
    protected Date checkedInOn;

    @SerializedName("hasPenaltiesOn")
    protected Boolean hasPenaltiesOn;

    @SerializedName("estimatedCalories")
    protected Integer estimatedCalories;

    @SerializedName("estimatedMove")
    protected Integer estimatedMove;

    @SerializedName("instructions")
    protected String instructions;

    @SerializedName("autoLogin")
    protected Boolean autoLogin;

    /**
     * Bound to a Set, so duplicate tags in the JSON array collapse into one entry; there is no
     * getter.
     */
    @SerializedName("tags")
    protected Set<String> tags;

    /**
     * Date when booking for this event opens.
     */
    @SerializedName("bookingOpensOn")
    protected Date bookingOpensOn;

    @SerializedName("actualParticipants")
    protected Integer actualParticipants;

    /**
     * Has no getter; actualParticipants is a separate count, not this list's size.
     */
    @SerializedName("participants")
    protected List<EventParticipant> participants;

    @SerializedName("cannotTrack")
    protected Boolean cannotTrack;

    @SerializedName("actualizedStartDateTime")
    protected Date actualizedStartDateTime;

    /**
     * Free-form string map with no getter; Gson fills it with whatever keys the reply carries.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("isSingleOccurrence")
    protected Boolean isSingleOccurrence;

    /**
     * Gson matches the incoming string to a constant name; with default enum handling, an
     * unrecognised string leaves this null, not _Undefined.
     */
    @SerializedName("bookingUserStatus")
    protected BookingUserStatus bookingUserStatus;

    /**
     * Like dayInAdvanceStartMinutes, this has no getter and is stored without a range check.
     */
    @SerializedName("dayInAdvanceStartHour")
    protected Integer dayInAdvanceStartHour;

    @SerializedName("dayInAdvanceStartMinutes")
    protected Integer dayInAdvanceStartMinutes;

    /**
     * Integer held as sent; nothing here converts it into a Date.
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("physicalActivityProfileId")
    protected String physicalActivityProfileId;

    @SerializedName("liveEvent")
    protected Boolean liveEvent;

    @SerializedName("isVirtual")
    protected Boolean isVirtual;

    @SerializedName("autoStartEvent")
    protected Boolean autoStartEvent;

    /**
     * The check-in window bounds are separate Dates; nothing ensures the close comes after the
     * start.
     */
    @SerializedName("checkInStartsOn")
    protected Date checkInStartsOn;

    @SerializedName("checkInClosesOn")
    protected Date checkInClosesOn;

    /**
     * JobStatus value with no getter, filled only by deserialization.
     */
    @SerializedName("synchronizationStatus")
    protected JobStatus synchronizationStatus;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public Boolean getHasDoneItem() {
        return hasDoneItem;
    }

    public Boolean getHasLayout() {
        return hasLayout;
    }

    public Boolean getHasPenaltiesOn() {
        return hasPenaltiesOn;
    }

    public String getId() {
        return id;
    }

    public Integer getIdCr() {
        return idCr;
    }

    public String getInstructions() {
        return instructions;
    }

    public Boolean getIsInWaitingList() {
        return isInWaitingList;
    }

    public Boolean getIsParticipant() {
        return isParticipant;
    }

    public Boolean getLiveEvent() {
        return liveEvent;
    }

    public Boolean getIsVirtual() {
        return isVirtual;
    }

    public Integer getMaxParticipants() {
        return maxParticipants;
    }

    public String getName() {
        return name;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public String getPerformedActivityId() {
        return performedActivityId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRoom() {
        return room;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object; null
     * when the reply had no skus key.
     */
    public List<Sku> getSkus() {
        return skus;
    }

    public String getStaffId() {
        return staffId;
    }

    /**
     * Returns the raw integer as sent; no getter here builds a full timestamp from the date, hour
     * and minute fields.
     */
    public Integer getStartDate() {
        return startDate;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public Integer getStartMinutes() {
        return startMinutes;
    }

    public Integer getWaitingListCounter() {
        return waitingListCounter;
    }

    public Integer getWaitingListPosition() {
        return waitingListPosition;
    }

    /**
     * Returns number of actual participants to this event.
     */
    public Integer getActualParticipants() {
        // Returns the count as stored; it is not computed from participants, which may be null.
        return actualParticipants;
    }

    public Date getActualizedStartDateTime() {
        return actualizedStartDateTime;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public String getAssignedToUserId() {
        return assignedToUserId;
    }

    public Boolean getAutoStartEvent() {
        return autoStartEvent;
    }

    public Integer getAvailablePlaces() {
        return availablePlaces;
    }

    /**
     * May return null; unboxing it directly into a boolean throws NullPointerException.
     */
    public Boolean getBookingAvailable() {
        return bookingAvailable;
    }

    public Integer getBookingCloseMinutesInAdvance() {
        return bookingCloseMinutesInAdvance;
    }

    public Integer getBookingDaysInAdvance() {
        return bookingDaysInAdvance;
    }

    public Boolean getBookingHasWaitingList() {
        return bookingHasWaitingList;
    }

    public Integer getBookingMinutesInAdvance() {
        return bookingMinutesInAdvance;
    }

    public Date getBookingOpensOn() {
        return bookingOpensOn;
    }

    public BookingUserStatus getBookingUserStatus() {
        return bookingUserStatus;
    }

    public EventType getCalendarEventType() {
        return calendarEventType;
    }

    public Integer getCancellationMinutesInAdvance() {
        return cancellationMinutesInAdvance;
    }

    public Boolean getCannotTrack() {
        return cannotTrack;
    }

    public String getChainId() {
        return chainId;
    }

    public Date getCheckInClosesOn() {
        return checkInClosesOn;
    }

    public Date getCheckInStartsOn() {
        return checkInStartsOn;
    }

    public Date getCheckedInOn() {
        return checkedInOn;
    }

    public ExperienceLevel getClassLevel() {
        return classLevel;
    }

    /**
     * Raw integer as sent, like getStartDate; no check ties it to the start values.
     */
    public Integer getEndDate() {
        return endDate;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public Integer getEndMinutes() {
        return endMinutes;
    }

    public Integer getEstimatedCalories() {
        return estimatedCalories;
    }

    public Integer getEstimatedMove() {
        return estimatedMove;
    }

}
