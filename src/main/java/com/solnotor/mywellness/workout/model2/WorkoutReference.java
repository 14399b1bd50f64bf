package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Reference to a workout with its identifiers and key content.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutReference
{

    /**
     * The workoutId property uniquely identifies the standard workout this goal must refers to.
     * <p>The workoutId property uniquely identifies the standard workout this goal must refers to.
     */
    @SerializedName("workoutId")
    protected String workoutId;

    /**
     * The workout internal cr id (used to connect with workout coachContent)
     * <p>The workout internal cr id (used to connect with workout coachContent)
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     * The workout keyContent
     * <p>The workout keyContent
     */
    @SerializedName("keyContent")
    protected List<Object> keyContent;

    /**
     * Gets The workoutId property uniquely identifies the standard workout this goal must refers to.
     * @return The workoutId
     */
    public String getWorkoutId() { return workoutId; }

}
