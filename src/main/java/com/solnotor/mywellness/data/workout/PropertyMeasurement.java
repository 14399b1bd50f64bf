/*
 * Holds one measured value of a physical property as Gson maps it from JSON. The measurement
 * carries a metric name, a numeric value, a unit that arrives under the short key um, and an
 * additional-weight flag. The setters return this for chaining.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

public class PropertyMeasurement {

    /**
     * Typed as WorkoutMetricType, so the JSON name must match one of that enum's constants.
     */
    @SerializedName("name")
    protected WorkoutMetricType name;

    @SerializedName("value")
    protected Double value;

    /**
     * Mapped from the JSON key um rather than a longer name.
     */
    @SerializedName("um")
    protected UnitOfMeasure unitOfMeasure;

    @SerializedName("additionalWeight")
    protected Boolean additionalWeight;

    /**
     * Lowest value of the property over a recorded trace (for a distance, where the trace starts).
     */
    @SerializedName("min")
    protected Double min;

    public Double getMin() {
        return min;
    }

    public WorkoutMetricType getName() {
        return name;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public Double getValue() {
        return value;
    }

    public PropertyMeasurement setAdditionalWeight(Boolean additionalWeight) {
        this.additionalWeight = additionalWeight;
        return this;
    }

    public PropertyMeasurement setName(WorkoutMetricType name) {
        this.name = name;
        return this;
    }

    public PropertyMeasurement setUnitOfMeasure(UnitOfMeasure um) {
        this.unitOfMeasure = um;
        return this;
    }

    /**
     * Stores the number only and leaves unitOfMeasure untouched, so set both when the unit
     * changes.
     */
    public PropertyMeasurement setValue(Double value) {
        this.value = value;
        return this;
    }
}
