/*
 * Describes the limits placed on one physical property as Gson reads them from JSON. It holds a
 * constraint type, fields for a discrete range, a finite set and a weight stack, and a measurement
 * format, a read-only flag and a visibility.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

public class PropertyConstraints {
    @SerializedName("physicalProperty")
    protected WorkoutMetricType physicalProperty;

    @SerializedName("constraintType")
    protected ExerciseLoadType constraintType;

    @SerializedName("discreteRange")
    protected ValueRange discreteRange;

    @SerializedName("finiteSetConstraints")
    protected FiniteSetInfo finiteSetConstraints;

    @SerializedName("weightStackConstraint")
    protected WeightStack weightStackConstraint;

    /**
     * Uses the same MeasurementFormat type as PropertyValue's field of the same name.
     */
    @SerializedName("measurementUnitFormat")
    protected MeasurementFormat measurementUnitFormat;

    /**
     * The JSON key isReadOnly fills this field; a missing key leaves it null rather than false.
     */
    @SerializedName("isReadOnly")
    protected Boolean readOnly;

    @SerializedName("visibility")
    protected Visibility visibility;

    /**
     * Returns null when constraintType is absent, so switching on it directly would throw
     * NullPointerException.
     */
    public ExerciseLoadType getConstraintType() {
        return constraintType;
    }

    public ValueRange getDiscreteRange() {
        return discreteRange;
    }

    public FiniteSetInfo getFiniteSetConstraints() {
        return finiteSetConstraints;
    }

    public WorkoutMetricType getPhysicalProperty() {
        return physicalProperty;
    }

    public WeightStack getWeightStackConstraint() {
        return weightStackConstraint;
    }
}
