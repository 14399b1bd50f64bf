/*
 * Built once at class load, the table is indexed by BookingUserStatus ordinal, so switches on its
 * numbers stay valid if the enum's constants are reordered.
 */
package com.solnotor.mywellness.v2.features.classes.details.participants;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.BookingUserStatus;

// Maps each booking status to its case index for switch statements.
public final class BookingStateSwitchMap {
    public static final int[] bookingUserStatusMap;

    static {
        int[] map = new int[BookingUserStatus.values().length];
        bookingUserStatusMap = map;
        // Numbers start at 1, and any status not listed keeps the array default 0.
        map[BookingUserStatus.WaitingBookingOpens.ordinal()] = 1;
        map[BookingUserStatus.WaitingBookingOpensPremium.ordinal()] = 2;
        map[BookingUserStatus.CannotBook.ordinal()] = 3;
        map[BookingUserStatus.CanBook.ordinal()] = 4;
    }
}
