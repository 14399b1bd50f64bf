/*
 * Built once at class load, the table is read with an ExpertiseLevel ordinal, and the number found
 * there picks the switch case.
 */
package com.solnotor.mywellness.v2.features.classes.featured;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.ExpertiseLevel;

// Maps each expertise level to its case index for switch statements.
public final class LevelSwitchMap {
    public static final int[] expertiseLevelMap;

    static {
        int[] map = new int[ExpertiseLevel.values().length];
        expertiseLevelMap = map;
        map[ExpertiseLevel.Beginner.ordinal()] = 1;
        map[ExpertiseLevel.Intermediate.ordinal()] = 2;
        map[ExpertiseLevel.Advanced.ordinal()] = 3;
        map[ExpertiseLevel.Pro.ordinal()] = 4;
        // UNDEFINED gets its own case 5 instead of sharing the default 0 left for any unlisted
        // level.
        map[ExpertiseLevel.UNDEFINED.ordinal()] = 5;
    }
}
