package com.solnotor.mywellness.v2.features.classes.filter;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter.ClassType;

// Maps each class type to its case index for switch statements.
public final class ClassTypeSwitchMap {
    public static final int[] classTypeMap;

    static {
        // One slot per constant. A constant missing below maps to 0 and reaches no case.
        int[] map = new int[ClassType.values().length];
        classTypeMap = map;
        // Starts at 1, since 0 marks values with no case.
        map[ClassType.All.ordinal()] = 1;
        map[ClassType.Virtual.ordinal()] = 2;
        map[ClassType.NotVirtual.ordinal()] = 3;
        map[ClassType.Live.ordinal()] = 4;
    }
}
