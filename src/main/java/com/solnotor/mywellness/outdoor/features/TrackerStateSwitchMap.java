/*
 * Builds three tables when the class loads that map a TrackingState ordinal to a switch case
 * number. The first two give ENDED 1, STARTED 2 and PAUSED 3, and the third uses another order.
 */
package com.solnotor.mywellness.outdoor.features;

import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState;

/**
 * Ordinal lookup tables for switches over {@link TrackingState}.
 */
public final class TrackerStateSwitchMap {

    /**
     * Each table maps a TrackingState ordinal to a case label, and 0 means no case matched.
     */
    public static final int[] FIRST_SWITCH_MAP = new int[TrackingState.values().length];

    public static final int[] SECOND_SWITCH_MAP;

    public static final int[] THIRD_SWITCH_MAP;

    static {
        TrackingState ended = TrackingState.ENDED;
        FIRST_SWITCH_MAP[ended.ordinal()] = 1;
        TrackingState started = TrackingState.STARTED;
        FIRST_SWITCH_MAP[started.ordinal()] = 2;
        TrackingState paused = TrackingState.PAUSED;
        FIRST_SWITCH_MAP[paused.ordinal()] = 3;
        SECOND_SWITCH_MAP = new int[TrackingState.values().length];
        SECOND_SWITCH_MAP[ended.ordinal()] = 1;
        SECOND_SWITCH_MAP[started.ordinal()] = 2;
        SECOND_SWITCH_MAP[paused.ordinal()] = 3;
        // Here STARTED is 1, PAUSED 2 and ENDED 3, so a switch that reads this table must use
        // these labels, not those of the first two tables.
        THIRD_SWITCH_MAP = new int[TrackingState.values().length];
        THIRD_SWITCH_MAP[started.ordinal()] = 1;
        THIRD_SWITCH_MAP[paused.ordinal()] = 2;
        THIRD_SWITCH_MAP[ended.ordinal()] = 3;
    }
}
