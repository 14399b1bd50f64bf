package com.solnotor.mywellness.v2.features.classes.filter;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter.EventType;

// Maps each time-of-day value to its case index for switch statements.
public final class TimeOfDaySwitchMap {
    public static final int[] eventTypeMap;

    static {
        // Array length equals the constant count, so any ordinal is a valid index. Unlisted
        // constants read 0.
        int[] map = new int[EventType.values().length];
        eventTypeMap = map;
        // Numbering starts at 1, leaving 0 for unmapped values.
        map[EventType.Morning.ordinal()] = 1;
        map[EventType.Afternoon.ordinal()] = 2;
        map[EventType.Evening.ordinal()] = 3;
        map[EventType.Night.ordinal()] = 4;
    }
}
