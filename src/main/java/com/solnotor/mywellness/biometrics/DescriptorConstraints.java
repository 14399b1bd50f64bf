/*
 * Input limits for a descriptor's value: numeric min, max, inc and default with display strings
 * for the bounds, or a finite set of values with its id, plus a constraintType of DiscreteRange or
 * FinitSet. Gson fills it from the JSON keys shown. Only the range bounds, the step and the units
 * have getters, and each returns null when its key was absent.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.FiniteSetValue;
import com.solnotor.mywellness.data.workout.MeasurementFormat;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;

import java.util.List;

public class DescriptorConstraints {
    @SerializedName("type")
    protected BiometricType type;

    @SerializedName("unitOfMeasure")
    protected UnitOfMeasure unitOfMeasure;

    @SerializedName("measurementUnitFormat")
    protected MeasurementFormat measurementUnitFormat;

    /**
     * Kept apart from the unitOfMeasure enum; nothing here derives one from the other.
     */
    @SerializedName("unitOfMeasureString")
    protected String unitOfMeasureString;

    @SerializedName("validityDays")
    protected Integer validityDays;

    @SerializedName("min")
    protected Double min;

    @SerializedName("displayMin")
    protected String displayMin;

    @SerializedName("max")
    protected Double max;

    @SerializedName("displayMax")
    protected String displayMax;

    @SerializedName("inc")
    protected Double inc;

    /**
     * "default" is a Java keyword, so the JSON key is mapped onto defaultValue.
     */
    @SerializedName("default")
    protected Double defaultValue;

    @SerializedName("finiteSetValues")
    protected List<FiniteSetValue> finiteSetValues;

    @SerializedName("finiteSetId")
    protected String finiteSetId;

    @SerializedName("constraintType")
    protected ConstraintType constraintType;


    public Double getInc() {
        return inc;
    }

    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUnitOfMeasureString() {
        return unitOfMeasureString;
    }
}
