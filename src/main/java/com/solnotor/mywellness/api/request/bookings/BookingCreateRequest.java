/*
 * Holds the fields of a booking to be created and turns them into a JSON body through Gson, using
 * the @SerializedName keys. Callers chain the setters, each of which returns the same instance,
 * and call toJson last. Fields left null are left out of the output, since a default Gson skips
 * nulls.
 */
package com.solnotor.mywellness.api.request.bookings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BookingCreateRequest {

    /**
     * There is no setter here for doNotSyncOnThirdParties, instructions or notes, so they stay
     * null, and out of the JSON, unless a subclass assigns these protected fields.
     */
    @SerializedName("doNotSyncOnThirdParties") protected Boolean doNotSyncOnThirdParties;
    @SerializedName("facilityId") protected String facilityId;
    @SerializedName("instructions") protected String instructions;
    @SerializedName("notes") protected String notes;
    @SerializedName("partitionDate") protected Integer partitionDate;
    @SerializedName("staffId") protected String staffId;
    @SerializedName("startHour") protected Integer startHour;
    @SerializedName("startMinutes") protected Integer startMinutes;
    @SerializedName("token") protected String token;
    @SerializedName("userId") protected String userId;

    public BookingCreateRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public BookingCreateRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public BookingCreateRequest setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public BookingCreateRequest setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }

    public BookingCreateRequest setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
        return this;
    }

    public BookingCreateRequest setToken(String token) {
        this.token = token;
        return this;
    }
    public BookingCreateRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * A new Gson is built on each call, and Integer and Boolean fields are written as plain JSON
     * numbers and booleans.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
