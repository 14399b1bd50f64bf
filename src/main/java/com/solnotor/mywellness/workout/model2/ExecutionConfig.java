package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseMeasurement;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;
import java.util.Map;

/**
 * Gson-bound execution setup. Only getters for constraints, properties, stepGroups and steps are
 * provided.
 */
public class ExecutionConfig {

    /**
     *
     (Optional)
     */
    @SerializedName("stepPropertyName")
    protected String stepPropertyName;

    /**
     * Define how this exercise should perform
     (Optional)
     */
    @SerializedName("target")
    protected WorkoutMetricType target;

    /**
     * Extensions of an exercise (workload, resistence, custom position for handlers, starting height for step class, and so on...)
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     *
     (Optional)
     */
    @SerializedName("availableTargets")
    protected List< PropertyValue> availableTargets;

    /**
     * Current executionProperties for a Program
     (Optional)
     */
    @SerializedName("properties")
    protected List< ExerciseMeasurement> properties;

    /**
     *
     (Optional)
     */
    @SerializedName("constraints")
    protected List< PropertyConstraints> constraints;

    /**
     * If undefined means that the exercise works to keep the parameters stables. Could be Z0=0,
     1=1 and so on. It could be an index or the letter for a bipolar zone.
     (Optional)
     */
    @SerializedName("executionMode")
    protected Double executionMode;

    /**
     * USeful for keeping te same zone or level in riding
     (Optional)
     */
    @SerializedName("executionModeProperty")
    protected WorkoutMetricType executionModeProperty;

    /**
     * User plays with the same execution flow OR will change executiontarget ONLY.
     (Optional)
     */
    @SerializedName("executionProperties")
    protected List< ExerciseMeasurement> executionProperties;

    /**
     *
     (Optional)
     */
    @SerializedName("stepGroups")
    protected List< Object> stepGroups;

    /**
     *
     (Optional)
     */
    @SerializedName("steps")
    protected List< ExecutionStep> steps;

    /**
     *
     * @return
     * The constraints
     */
    public List<PropertyConstraints> getConstraints() {
        // Returns the stored list, or null when absent.
        return constraints;
    }

    /**
     * Current executionProperties for a Program
     *
     * @return
     * The properties
     */
    public List<ExerciseMeasurement> getProperties() {
        // Returns the list from "properties", not from "executionProperties".
        return properties;
    }

    /**
     *
     * @return
     * The stepGroups
     */
    public List<Object> getStepGroups() {
        // Elements are Gson's generic JSON types, so callers must cast or convert them.
        return stepGroups;
    }

    /**
     *
     * @return
     * The steps
     */
    public List<ExecutionStep> getSteps() {
        // Null when absent. Iterate only after a null check.
        return steps;
    }

    @SerializedName("executions")
    protected List<ExerciseExecution> executions;

    public List<ExerciseExecution> getExecutions() {
        return executions;
    }
}
