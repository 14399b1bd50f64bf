package com.solnotor.mywellness.outdoor.features;

import com.solnotor.sdk.gps.tracker.data.local.model.TrackerState;

/**
 * Ordinal lookup tables for switches over {@link TrackerState}.
 */
public final class TrackerStateSwitchMap {

    /**
     * Each table maps a TrackerState ordinal to a case label, and 0 means no case matched.
     */
    public static final int[] FIRST_SWITCH_MAP = new int[TrackerState.values().length];

    public static final int[] SECOND_SWITCH_MAP;

    public static final int[] THIRD_SWITCH_MAP;

    static {
        TrackerState ended = TrackerState.ENDED;
        FIRST_SWITCH_MAP[ended.ordinal()] = 1;
        TrackerState started = TrackerState.STARTED;
        FIRST_SWITCH_MAP[started.ordinal()] = 2;
        TrackerState paused = TrackerState.PAUSED;
        FIRST_SWITCH_MAP[paused.ordinal()] = 3;
        SECOND_SWITCH_MAP = new int[TrackerState.values().length];
        SECOND_SWITCH_MAP[ended.ordinal()] = 1;
        SECOND_SWITCH_MAP[started.ordinal()] = 2;
        SECOND_SWITCH_MAP[paused.ordinal()] = 3;
        // This table assigns the labels in a different order, STARTED 1, PAUSED 2, ENDED 3; its
        // labels cannot be swapped with the other two tables.
        THIRD_SWITCH_MAP = new int[TrackerState.values().length];
        THIRD_SWITCH_MAP[started.ordinal()] = 1;
        THIRD_SWITCH_MAP[paused.ordinal()] = 2;
        THIRD_SWITCH_MAP[ended.ordinal()] = 3;
    }
}
