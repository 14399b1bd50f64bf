/*
 * Carries the new slot for a booking (facility, date, staff, start hour and minute, user and
 * token) and turns it into JSON through Gson. The setters return this so the calls chain, and
 * toJson comes last. Any field still null is omitted from the output.
 */
package com.solnotor.mywellness.api.request.bookings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BookingUpdateRequest {

    /**
     * This class has no setter for it, so it stays null and out of the JSON unless a subclass sets
     * it.
     */
    @SerializedName("doNotSyncOnThirdParties") protected Boolean doNotSyncOnThirdParties;
    @SerializedName("facilityId") protected String facilityId;
    @SerializedName("partitionDate") protected Integer partitionDate;
    @SerializedName("staffId") protected String staffId;
    @SerializedName("startHour") protected Integer startHour;
    @SerializedName("startMinutes") protected Integer startMinutes;
    @SerializedName("token") protected String token;
    @SerializedName("userId") protected String userId;

    public BookingUpdateRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public BookingUpdateRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public BookingUpdateRequest setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public BookingUpdateRequest setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }

    public BookingUpdateRequest setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
        return this;
    }


    public BookingUpdateRequest setToken(String token) {
        this.token = token;
        return this;
    }
    public BookingUpdateRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
