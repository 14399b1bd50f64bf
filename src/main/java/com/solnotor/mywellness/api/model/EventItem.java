/*
 * Bundles one calendar event with its facility, staff and participant data, bound from JSON keys
 * by Gson. Getters hand back the stored objects, and facilityName has no getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class EventItem {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("facilityName")
    protected String facilityName;

    @SerializedName("calendarEventItem")
    protected CalendarEventItem calendarEventItem;

    @SerializedName("staffData")
    protected StaffSummary staffData;

    @SerializedName("participantData")
    protected EventParticipant participantData;

    public CalendarEventItem getCalendarEventItem() {
        return calendarEventItem;
    }

    public String getFacilityId() {
        return facilityId;
    }

    /**
     * Null when the reply omits participantData; callers must check before use.
     */
    public EventParticipant getParticipantData(){ return participantData; }

    public StaffSummary getStaffData(){ return staffData; }
}
