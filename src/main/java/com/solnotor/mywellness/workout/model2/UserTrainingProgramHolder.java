package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * This is the holder object for a user training program object
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class UserTrainingProgramHolder
{

    /**
     * The user training program object It holds the prescribed workouts for the next days. This information is grouped by week and validity of the training program. The training program may contain one or more workouts per weeks to be done in the given validity period.
     * <p>The user training program object It holds the prescribed workouts for the next days. This information is grouped by week and validity of the training program. The training program may contain one or more workouts per weeks to be done in the given validity period.
     */
    @SerializedName("userTrainingProgram")
    protected UserTrainingProgram userTrainingProgram;

    /**
     * Gets the user training program object It holds the prescribed workouts for the next days. This information is grouped by week and validity of the training program. The training program may contain one or more workouts per weeks to be done in the given validity period.
     * @return The userTrainingProgram
     */
    public UserTrainingProgram getUserTrainingProgram() { return userTrainingProgram; }

}
