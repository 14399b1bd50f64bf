package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Holds only the identifier of a suggested workout, as mapped by Gson. The identifier is null if
 * the response omits suggestedWorkoutId.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class SuggestedWorkout
{

    /**
     * The id of the suggested workout
     * <p>The id of the suggested workout
     */
    @SerializedName("suggestedWorkoutId")
    protected String suggestedWorkoutId;

    /**
     * Gets the id of the suggested workout
     * @return The id
     */
    public String getSuggestedWorkoutId() { return suggestedWorkoutId; }

}
