/*
 * Builds two lookup tables when the class loads, each turning an enum constant into a small fixed
 * integer. Each array is indexed by the constant's ordinal() and holds a label from 1 upward, so
 * code can branch on a plain int instead of the enum.
 */
package com.solnotor.mywellness.booking;

import com.solnotor.mywellness.api.model.BookingUserStatus;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.EventType;

public final class BookingStateSwitchMap {
    public static final int[] bookingUserStatusOrdinals;
    public static final int[] eventTypeOrdinals;

    static {
        // Sized to the full enum, so any BookingUserStatus not assigned below reads as 0, the int
        // array default.
        int[] statusOrdinals = new int[BookingUserStatus.values().length];
        bookingUserStatusOrdinals = statusOrdinals;
        statusOrdinals[BookingUserStatus.WaitingBookingOpens.ordinal()] = 1;
        statusOrdinals[BookingUserStatus.WaitingBookingOpensPremium.ordinal()] = 2;
        statusOrdinals[BookingUserStatus.CanBook.ordinal()] = 3;
        statusOrdinals[BookingUserStatus.CannotBook.ordinal()] = 4;
        statusOrdinals[BookingUserStatus.InPenalty.ordinal()] = 5;
        statusOrdinals[BookingUserStatus.WrongPermissions.ordinal()] = 6;
        statusOrdinals[BookingUserStatus.BookingNotAvailable.ordinal()] = 7;
    }

    static {
        int[] typeOrdinals = new int[EventType.values().length];
        eventTypeOrdinals = typeOrdinals;
        // Only Class, WorkoutOfTheDay and Service get labels 1 to 3; every other EventType maps to
        // 0.
        typeOrdinals[EventType.Class.ordinal()] = 1;
        typeOrdinals[EventType.WorkoutOfTheDay.ordinal()] = 2;
        typeOrdinals[EventType.Service.ordinal()] = 3;
    }
}
