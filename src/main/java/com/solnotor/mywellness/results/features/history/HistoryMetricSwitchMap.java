/*
 * Maps the Duration, Move and Calories metric ordinals to case numbers 1 to 3 when the class
 * loads; every other metric stays 0.
 */
package com.solnotor.mywellness.results.features.history;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;

/**
 * Maps WorkoutMetricType ordinals to switch case indices
 */
public final class HistoryMetricSwitchMap {

    public static final int[] workoutMetricTypeMap;

    static {
        workoutMetricTypeMap = new int[WorkoutMetricType.values().length];

        workoutMetricTypeMap[WorkoutMetricType.Duration.ordinal()] = 1;
        workoutMetricTypeMap[WorkoutMetricType.Move.ordinal()] = 2;
        workoutMetricTypeMap[WorkoutMetricType.Calories.ordinal()] = 3;
    }
}
