/*
 * Represents one property of an exercise as Gson maps it from JSON. It pairs a raw value with a
 * display value, preformatted strings for both, a unit and metadata such as the mandatory and
 * calculated flags. Each setter stores its argument and returns this, so an instance can be built
 * by chaining. No setter derives or updates any other field.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyValue {
    @SerializedName("physicalProperty")
    protected WorkoutMetricType physicalProperty;

    @SerializedName("mandatory")
    protected Boolean mandatory;

    /**
     * A free-text name kept separately from physicalProperty, and nothing in this class keeps the
     * two consistent.
     */
    @SerializedName("name")
    protected String name;

    @SerializedName("displayName")
    protected String displayName;

    /**
     * The raw number is stored apart from displayValue, formattedValue and formattedDisplayValue,
     * so each must be supplied on its own.
     */
    @SerializedName("value")
    protected Double value;

    @SerializedName("displayValue")
    protected Double displayValue;

    @SerializedName("formattedDisplayValue")
    protected String formattedDisplayValue;

    /**
     * A boxed Integer that stays null when the JSON has no numberOfDecimals, and the getter passes
     * that null straight through.
     */
    @SerializedName("numberOfDecimals")
    protected Integer numberOfDecimals;

    @SerializedName("measurementUnitFormat")
    protected MeasurementFormat measurementUnitFormat;

    @SerializedName("formattedValue")
    protected String formattedValue;


    @SerializedName("unitOfMeasure")
    protected UnitOfMeasure unitOfMeasure;

    /**
     * The short unit text is stored apart from unitOfMeasure, and setUnitOfMeasure does not
     * refresh it.
     */
    @SerializedName("unitOfMeasureShortString")
    protected String unitOfMeasureShortString;

    @SerializedName("additionalWeight")
    protected Boolean additionalWeight;

    /**
     * The JSON key isCalculated fills this field; an absent key leaves it null.
     */
    @SerializedName("isCalculated")
    protected Boolean calculated;

    /**
     * The JSON key isForTargets carries a list of WorkoutMetricType values, not a boolean.
     */
    @SerializedName("isForTargets")
    protected List<WorkoutMetricType> forTargets;

    public PropertyValue setUnitOfMeasureShortString(String unitOfMeasureShortString) {
        this.unitOfMeasureShortString = unitOfMeasureShortString;
        return this;
    }

    /**
     * Changing the value here does not recompute formattedValue or displayValue, so a shown value
     * stays stale until those are set too.
     */
    public PropertyValue setValue(Double value) {
        this.value = value;
        return this;
    }

    /**
     * May return null, and using the result directly in a boolean condition unboxes it and throws
     * NullPointerException.
     */
    public Boolean getAdditionalWeight() {
        return additionalWeight;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getDisplayValue() {
        return displayValue;
    }

    public String getFormattedDisplayValue() {
        return formattedDisplayValue;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public Boolean getCalculated() {
        return calculated;
    }

    /**
     * Null when the mandatory key is absent, so compare with Boolean.TRUE instead of unboxing.
     */
    public Boolean getMandatory() {
        return mandatory;
    }

    public MeasurementFormat getMeasurementUnitFormat() {
        return measurementUnitFormat;
    }

    public String getName() {
        return name;
    }

    public Integer getNumberOfDecimals() {
        return numberOfDecimals;
    }

    public WorkoutMetricType getPhysicalProperty() {
        return physicalProperty;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUnitOfMeasureShortString() {
        return unitOfMeasureShortString;
    }

    /**
     * Returns the raw number, which can differ from getDisplayValue because the two are separate
     * fields.
     */
    public Double getValue() {
        return value;
    }

    public PropertyValue setAdditionalWeight(Boolean additionalWeight) {
        this.additionalWeight = additionalWeight;
        return this;
    }

    public PropertyValue setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public PropertyValue setDisplayValue(Double displayValue) {
        this.displayValue = displayValue;
        return this;
    }

    public PropertyValue setFormattedDisplayValue(String formattedDisplayValue) {
        this.formattedDisplayValue = formattedDisplayValue;
        return this;
    }

    public PropertyValue setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
        return this;
    }

    public PropertyValue setCalculated(Boolean calculated) {
        this.calculated = calculated;
        return this;
    }

    public PropertyValue setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
        return this;
    }

    /**
     * Replaces only the format object and does not reformat the stored strings.
     */
    public PropertyValue setMeasurementUnitFormat(MeasurementFormat measurementUnitFormat) {
        this.measurementUnitFormat = measurementUnitFormat;
        return this;
    }

    public PropertyValue setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Only stores the count; no formatted string is rebuilt from it.
     */
    public PropertyValue setNumberOfDecimals(Integer numberOfDecimals) {
        this.numberOfDecimals = numberOfDecimals;
        return this;
    }

    public PropertyValue setPhysicalProperty(WorkoutMetricType physicalProperty) {
        this.physicalProperty = physicalProperty;
        return this;
    }

    /**
     * The unit is stored as an enum while unitOfMeasureShortString keeps its own text, so callers
     * that show the short string must set it as well.
     */
    public PropertyValue setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
        return this;
    }
}
