package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;

/**
 * Gson-bound description of how an activity is carried out. Every setter returns this so calls can
 * be chained while building a request body.
 */
public class ActivityExecution {

    /**
     * If undefined means that the exercise works to keep the parameters stables. Could be Z0=0,
     1=1 and so on. It could be an index or the letter for a bipolar zone.
     (Optional)
     */
    @SerializedName("executionMode")
    protected Double executionMode;

    /**
     * Define how this exercise should perform
     (Optional)
     */
    @SerializedName("target")
    protected WorkoutMetricType target;

    /**
     * Fixed parameters for doing the execution. (Like number of repetitions, pace)
     (Optional)
     */
    @SerializedName("data")
    protected List< PropertyMeasurement> data;

    /**
     * Steps for doing this physical activity. Like doing 4 repetitions of 10 kilos
     (Optional)
     */
    @SerializedName("steps")
    protected List< ExecutionStep> steps;

    /**
     * Steps that should be done as groups,
     (Optional)
     */
    @SerializedName("stepGroups")
    protected List< Object> stepGroups;

    /**
     * Analitic data collected for the activity
     (Optional)
     */
    @SerializedName("analitics")
    protected SensorData analitics;

    /**
     *
     * @param data
     * The data
     */
    public ActivityExecution setData(List<PropertyMeasurement> data) {
        // Keeps the caller's list reference. Later changes to that list show up in this object.
        this.data = data;
        return this;
    }

    /**
     *
     * @param stepGroups
     * The stepGroups
     */
    public ActivityExecution setStepGroups(List<Object> stepGroups) {
        // Accepts null, which leaves the field unset.
        this.stepGroups = stepGroups;
        return this;
    }

    /**
     *
     * @param steps
     * The steps
     */
    public ActivityExecution setSteps(List<ExecutionStep> steps) {
        // Keeps the caller's list reference, not a copy.
        this.steps = steps;
        return this;
    }

    /**
     *
     * @param target
     * The target
     */
    public ActivityExecution setTarget(WorkoutMetricType target) {
        this.target = target;
        return this;
    }
}
