/*
 * Orders values by the declaration order of the EventType enum.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import java.util.Comparator

class EventTypeComparator<T> : Comparator<T> {

    override fun compare(n1: T?, n2: T?): Int {
        // The casts require every compared value to be a non-null EventType at runtime; any other
        // value throws.
        val type1 = (n1 as CalendarEventFilter.EventType).ordinal
        val type2 = (n2 as CalendarEventFilter.EventType).ordinal
        return compareValues(type1, type2)
    }

}
