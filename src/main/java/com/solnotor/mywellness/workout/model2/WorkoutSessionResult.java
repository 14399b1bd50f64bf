package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper pairing a session summary with the hasPerformedWorkout flag.
 */
public class WorkoutSessionResult {

    @SerializedName("workoutSession")
    protected WorkoutSessionSummary workoutSession;

    @SerializedName("hasPerformedWorkout")
    protected Boolean hasPerformedWorkout;

    public WorkoutSessionSummary getWorkoutSession() {
        return workoutSession;
    }
}
