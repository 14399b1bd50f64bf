/*
 * Maps seven ActivityType ordinals to case numbers 1 to 7 in a static initializer, so a switch can
 * branch on the number rather than on the ordinal.
 */
package com.solnotor.mywellness.results.features.history;

import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity.ActivityType;

/**
 * Maps ActivityType ordinals to switch case indices
 */
public final class HistoryTypeSwitchMap {

    public static final int[] activityTypeMap;

    static {
        // Sized from values() so every ordinal indexes safely; types not assigned below keep 0 and
        // match no case.
        activityTypeMap = new int[ActivityType.values().length];

        activityTypeMap[ActivityType.GpsRunning.ordinal()] = 1;
        activityTypeMap[ActivityType.GpsCycling.ordinal()] = 2;
        activityTypeMap[ActivityType.Workout.ordinal()] = 3;
        activityTypeMap[ActivityType.HRWorkout.ordinal()] = 4;
        activityTypeMap[ActivityType.Exercise.ordinal()] = 5;
        activityTypeMap[ActivityType.SkillAthleticsClass.ordinal()] = 6;
        activityTypeMap[ActivityType.Lifestyle.ordinal()] = 7;
    }

}
