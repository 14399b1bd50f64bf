package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;
import java.util.Map;

/**
 * Gson-bound single step of an execution. Setters return this for chaining.
 */
public class ExecutionStep {

    /**
     * User notes
     (Optional)
     */
    @SerializedName("notes")
    protected String notes;

    /**
     * Literal user instructions\directions, for example \"Rest, and then come back\"
     (Optional)
     */
    @SerializedName("userInstructions")
    protected String userInstructions;

    /**
     * Preloaded extensions, for example run segmenents
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     * Fixed parameters for doing the execution, of one step. (Like number of repetitions, pace)
     (Optional)
     */
    @SerializedName("stepData")
    protected List< PropertyMeasurement> stepData;

    /**
     * Define how this exercise step should perform. For example, let's do x repetzions, with force (defined in stepData)
     (Optional)
     */
    @SerializedName("target")
    protected WorkoutMetricType target;

    /**
     * Order of execution (of this step)
     (Optional)
     */
    @SerializedName("position")
    protected Integer position;

    /**
     *
     * @param position
     * The position
     */
    public ExecutionStep setPosition(Integer position) {
        // Accepts null.
        this.position = position;
        return this;
    }

    /**
     *
     * @param stepData
     * The stepData
     */
    public List<PropertyMeasurement> getStepData() {
        return stepData;
    }

    public ExecutionStep setStepData(List<PropertyMeasurement> stepData) {
        // Keeps the caller's list reference rather than a copy.
        this.stepData = stepData;
        return this;
    }
}
