/*
 * Enumerates booking status values for CalendarEventItem.bookingUserStatus. Each constant holds a
 * string identical to its own name, and toString returns that stored string.
 */
package com.solnotor.mywellness.api.model;

public enum BookingUserStatus {
    WaitingBookingOpens("WaitingBookingOpens"),
    WaitingBookingOpensPremium("WaitingBookingOpensPremium"),
    CanBook("CanBook"),
    CannotBook("CannotBook"),
    InPenalty("InPenalty"),
    WrongPermissions("WrongPermissions"),
    BookingNotAvailable("BookingNotAvailable"),
    _Undefined("_Undefined");

    private final String mValue;
    BookingUserStatus(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
