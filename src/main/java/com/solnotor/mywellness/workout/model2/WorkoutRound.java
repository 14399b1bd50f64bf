package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A round of a physical activities group.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutRound
{

    /**
     * List of PAs which belong to the round
     * <p>List of PAs which belong to the round
     */
    @SerializedName("round")
    protected List<String> round;

    /**
     * Gets the list of PAs which belong to the round
     * @return The round
     */
    public List<String> getRound() { return round; }

}
