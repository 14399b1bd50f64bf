/*
 * Builds two tables when the class loads that map an ActivityType ordinal to a case number:
 * WALKING 1, RUNNING 2, CYCLING 3; every other constant keeps 0 and matches no case.
 */
package com.solnotor.mywellness.outdoor.features;

import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType;

/**
 * Ordinal lookup tables for switches over {@link ActivityType}.
 */
public final class ActivityTypeSwitchMap {

    public static final int[] FIRST_SWITCH_MAP = new int[ActivityType.values().length];

    public static final int[] SECOND_SWITCH_MAP;

    static {
        ActivityType walking = ActivityType.WALKING;
        FIRST_SWITCH_MAP[walking.ordinal()] = 1;
        ActivityType running = ActivityType.RUNNING;
        FIRST_SWITCH_MAP[running.ordinal()] = 2;
        // The local named bicycle holds CYCLING, and its slot gets 3 in both tables.
        ActivityType bicycle = ActivityType.CYCLING;
        FIRST_SWITCH_MAP[bicycle.ordinal()] = 3;
        SECOND_SWITCH_MAP = new int[ActivityType.values().length];
        SECOND_SWITCH_MAP[walking.ordinal()] = 1;
        SECOND_SWITCH_MAP[running.ordinal()] = 2;
        SECOND_SWITCH_MAP[bicycle.ordinal()] = 3;
    }
}
