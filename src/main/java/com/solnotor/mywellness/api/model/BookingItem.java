/*
 * Gson model of one booking: nested CalendarEventItem details, a facility id, an external booking
 * id and a penalty flag, each exposed through a plain getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class BookingItem {
    @SerializedName("itemDetails")
    protected CalendarEventItem itemDetails;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("hasPenaltiesOn")
    protected Boolean hasPenaltiesOn;
    @SerializedName("externalBookingId")
    protected String externalBookingId;

    public BookingItem() {
    }

    public String getExternalBookingId() {
        return this.externalBookingId;
    }

    public String getFacilityId() {
        return this.facilityId;
    }

    /**
     * Returns the wrapper as stored, so it is null when "hasPenaltiesOn" was absent, and unboxing
     * that into a boolean throws NullPointerException.
     */
    public Boolean isPenaltiesOn() {
        return this.hasPenaltiesOn;
    }

    public CalendarEventItem getItemDetails() {
        return this.itemDetails;
    }
}
