package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;

/**
 * An object that describes a progression interval [pi], each observed quantity depends from this interval. It defines the pr property as constant for that [i].
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class ProgressionStep
{

    /**
     * Progression interval index [i]
     * <p>Progression interval index [i]
     */
    @SerializedName("i")
    protected Integer index;

    /**
     * Prescribed property [pr]
     * <p>Prescribed property [pr]
     */
    @SerializedName("pr")
    protected PropertyMeasurement property;

    /**
     * Gets progression interval index [i]
     * @return The index
     */
    public Integer getIndex() { return index; }

    /**
     * Gets prescribed property [pr]
     * @return The property
     */
    public PropertyMeasurement getProperty() { return property; }

    /**
     * Sets the Progression interval index [i]
     * @param value The index
     * @return This instance
     */
    public ProgressionStep setIndex(Integer value) { this.index = value; return this; }

    /**
     * Sets the Prescribed property [pr]
     * @param value The property
     * @return This instance
     */
    public ProgressionStep setProperty(PropertyMeasurement value) { this.property = value; return this; }

}
