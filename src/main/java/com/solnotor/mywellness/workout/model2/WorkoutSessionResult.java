/*
 * Wraps a WorkoutRecord under the JSON key workoutSession with a hasPerformedWorkout flag; only
 * the record is exposed by a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class WorkoutSessionResult {

    @SerializedName("workoutSession")
    protected WorkoutRecord workoutSession;

    @SerializedName("hasPerformedWorkout")
    protected Boolean hasPerformedWorkout;

    public WorkoutRecord getWorkoutSession() {
        return workoutSession;
    }
}
