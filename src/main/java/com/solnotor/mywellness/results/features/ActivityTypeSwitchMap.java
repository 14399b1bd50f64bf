/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number, so switch
 * statements elsewhere can branch on a fixed int rather than on the ordinal itself. Both tables
 * are filled once, in static initializers, when the class first loads.
 */
package com.solnotor.mywellness.results.features;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity.ActivityType;

/**
 * Maps enum ordinals to switch case indices for the activity type and workout metric switches
 */
public final class ActivityTypeSwitchMap {

    public static final int[] activityTypeMap;

    static {
        // The array is sized by values().length, so every ordinal is a valid index; any constant
        // not listed below keeps the default 0, which matches no case.
        activityTypeMap = new int[ActivityType.values().length];

        activityTypeMap[ActivityType.GpsRunning.ordinal()] = 1;
        activityTypeMap[ActivityType.GpsCycling.ordinal()] = 2;
        activityTypeMap[ActivityType.Workout.ordinal()] = 3;
        activityTypeMap[ActivityType.HRWorkout.ordinal()] = 4;
        activityTypeMap[ActivityType.Exercise.ordinal()] = 5;
        activityTypeMap[ActivityType.SkillAthleticsClass.ordinal()] = 6;
        activityTypeMap[ActivityType.Lifestyle.ordinal()] = 7;
    }

    public static final int[] workoutMetricTypeMap;

    static {
        // Only three metric types get a case number here; every other ordinal maps to 0.
        workoutMetricTypeMap = new int[WorkoutMetricType.values().length];

        workoutMetricTypeMap[WorkoutMetricType.Duration.ordinal()] = 1;
        workoutMetricTypeMap[WorkoutMetricType.Move.ordinal()] = 2;
        workoutMetricTypeMap[WorkoutMetricType.Calories.ordinal()] = 3;
    }

}
