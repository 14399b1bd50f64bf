package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * This is the holder object for a training program object
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class TrainingProgramHolder
{

    /**
     * The trainingProgram object holds all the information of a training program, such as name, description, level, interest and category
     * <p>The trainingProgram object holds all the information of a training program, such as name, description, level, interest and category
     */
    @SerializedName("trainingProgram")
    protected AssignedTrainingProgram trainingProgram;

    /**
     * Gets the trainingProgram object holds all the information of a training program, such as name, description, level, interest and category
     * @return The trainingProgram
     */
    public AssignedTrainingProgram getTrainingProgram() { return trainingProgram; }

}
