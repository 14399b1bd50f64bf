package com.solnotor.mywellness.v2.data.calendar.local

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent

/**
 * A [Comparator] implementation that compares [CalendarEvent]s starting dates.
 */
class CalendarEventStartDateComparator<T> : Comparator<T> {

    /**
     * Both arguments must be CalendarEvent, or the cast throws. compareValues orders a null
     * startDate before any date.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as CalendarEvent).startDate, (o2 as CalendarEvent).startDate)
}
