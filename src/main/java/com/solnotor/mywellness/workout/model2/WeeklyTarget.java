/*
 * Holds a weekly workout target as Gson reads it: a WorkoutFrequency band, a description, a
 * picture, and integer minimum and maximum counts. Only the description is exposed.
 */
package com.solnotor.mywellness.workout.model2;

public class WeeklyTarget {
    @com.google.gson.annotations.SerializedName("targetWorkoutPerWeek") protected WorkoutFrequency targetWorkoutPerWeek;
    @com.google.gson.annotations.SerializedName("targetWorkoutPerWeekDescription") protected String targetWorkoutPerWeekDescription;
    @com.google.gson.annotations.SerializedName("pictureUrl") protected String pictureUrl;
    /**
     * Both bounds are boxed, and nothing here checks them against each other, so either may be
     * null.
     */
    @com.google.gson.annotations.SerializedName("maxTargetWorkoutPerWeek") protected Integer maxTargetWorkoutPerWeek;
    @com.google.gson.annotations.SerializedName("minTargetWorkoutPerWeek") protected Integer minTargetWorkoutPerWeek;

    public String getTargetWorkoutPerWeekDescription() {
        return targetWorkoutPerWeekDescription;
    }
}
