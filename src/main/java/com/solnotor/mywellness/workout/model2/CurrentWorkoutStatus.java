package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the current workout session and whether a workout is open.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class CurrentWorkoutStatus
{

    /**
     * The workoutSession object holds the set of parameters that are needed to identify and properly describe a workout. A workout is characterized by a set of key parameters that contains different type of content, this workout contains the executed exercises with each of all their prescribed properties.
     * <p>The workoutSession object holds the set of parameters that are needed to identify and properly describe a workout. A workout is characterized by a set of key parameters that contains different type of content, this workout contains the executed exercises with each of all their prescribed properties.
     */
    @SerializedName("workoutSession")
    protected CurrentWorkoutSession workoutSession;

    /**
     * Is a flag indicating if there's an opened workout
     * <p>Is a flag indicating if there's an opened workout
     */
    @SerializedName("hasCurrentWorkout")
    protected Boolean hasCurrentWorkout;

    /**
     * Gets the workoutSession object holds the set of parameters that are needed to identify and properly describe a workout. A workout is characterized by a set of key parameters that contains different type of content, this workout contains the executed exercises with each of all their prescribed properties.
     * @return The workoutSession
     */
    public CurrentWorkoutSession getWorkoutSession() { return workoutSession; }

}
