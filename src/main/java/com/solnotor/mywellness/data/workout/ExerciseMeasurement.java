/*
 * Plain data holder that Gson fills from JSON. Each field takes the value of the key named in its
 * SerializedName annotation, and each getter returns its field unchanged. No method here computes
 * or checks a value, so any display text or formatted value must already be in the JSON.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

/**
 * One measured property of an exercise as the server sends it; it carries the same values as a
 * {@link PropertyValue}, which is built from it.
 */
public class ExerciseMeasurement {

    /**
     * Every field is a boxed or reference type, so a key missing from the JSON leaves null.
     * Callers must check before unboxing values such as mandatory or numberOfDecimals.
     */
    @SerializedName("physicalProperty")
    protected WorkoutMetricType physicalProperty;

    @SerializedName("mandatory")
    protected Boolean mandatory;

    @SerializedName("name")
    protected String name;

    @SerializedName("displayName")
    protected String displayName;

    /**
     * value and displayValue are separate keys; nothing here converts one into the other, and
     * formattedValue is not rebuilt from value.
     */
    @SerializedName("value")
    protected Double value;

    @SerializedName("displayValue")
    protected Double displayValue;

    @SerializedName("formattedValue")
    protected String formattedValue;

    @SerializedName("formattedDisplayValue")
    protected String formattedDisplayValue;

    @SerializedName("numberOfDecimals")
    protected Integer numberOfDecimals;

    /**
     * Gson maps this by constant name; text that matches no MeasurementFormat constant yields
     * null, not _Undefined.
     */
    @SerializedName("measurementUnitFormat")
    protected MeasurementFormat measurementUnitFormat;

    @SerializedName("unitOfMeasure")
    protected UnitOfMeasure unitOfMeasure;

    @SerializedName("unitOfMeasureShortString")
    protected String unitOfMeasureShortString;

    @SerializedName("additionalWeight")
    protected Boolean additionalWeight;

    @SerializedName("isCalculated")
    protected Boolean isCalculated;

    public WorkoutMetricType getPhysicalProperty() {
        return physicalProperty;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getValue() {
        return value;
    }

    public Double getDisplayValue() {
        return displayValue;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getFormattedDisplayValue() {
        return formattedDisplayValue;
    }

    public Integer getNumberOfDecimals() {
        return numberOfDecimals;
    }

    public MeasurementFormat getMeasurementUnitFormat() {
        return measurementUnitFormat;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUnitOfMeasureShortString() {
        return unitOfMeasureShortString;
    }

    public Boolean getAdditionalWeight() {
        return additionalWeight;
    }

    public Boolean getIsCalculated() {
        return isCalculated;
    }
}
