package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding a workout id.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutIdResponse
{

    /**
     * The workout id
     * <p>The workout id
     */
    @SerializedName("workoutId")
    protected String workoutId;

    /**
     * Gets the workout id
     * @return The workoutId
     */
    public String getWorkoutId() {
        // Null when the response carries no workoutId. Check it before using it as a key.
        return workoutId;
    }

}
