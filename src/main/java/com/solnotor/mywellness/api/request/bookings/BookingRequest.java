/*
 * Collects the query for bookings on one day at one facility and serializes it to JSON with Gson.
 * Chained setters fill the fields, and toJson writes only those that are not null.
 */
package com.solnotor.mywellness.api.request.bookings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingRequest {

    @SerializedName("day") protected Integer day;
    @SerializedName("facilityId") protected String facilityId;
    /**
     * Written as a JSON array of strings; an empty list still appears as [], while null drops the
     * key.
     */
    @SerializedName("onlyTheseStaffs") protected List<String> onlyTheseStaffs;
    @SerializedName("token") protected String token;


    public BookingRequest setDay(Integer day) {
        this.day = day;
        return this;
    }

    public BookingRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public BookingRequest setOnlyTheseStaffs(List<String> onlyTheseStaffs) {
        this.onlyTheseStaffs = onlyTheseStaffs;
        return this;
    }

    public BookingRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
