/*
 * Gson-filled holder of three boxed doubles. Nothing here checks that min is below max or that
 * step is positive, and any of the three may be null.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

/**
 * Allowed values of a property: from min to max in steps of step.
 */
public class ValueRange {

    @SerializedName("min")
    protected Double min;

    @SerializedName("max")
    protected Double max;

    @SerializedName("step")
    protected Double step;

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }

    public Double getStep() {
        return step;
    }
}
