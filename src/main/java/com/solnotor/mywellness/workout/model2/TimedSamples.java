package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Sample values taken at a time index.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class TimedSamples
{

    /**
     * Values [vs]
     * <p>Values [vs]
     */
    @SerializedName("vs")
    protected List<Double> values;

    /**
     * Time index parameter [t]
     * <p>Time index parameter [t]
     */
    @SerializedName("t")
    protected Integer time;

    /**
     * Gets time index parameter [t]
     * @return The time
     */
    public Integer getTime() { return time; }

    /**
     * Gets values [vs]
     * @return The values
     */
    public List<Double> getValues() { return values; }

    /**
     * Sets the Time index parameter [t]
     * @param value The time
     * @return This instance
     */
    public TimedSamples setTime(Integer value) { this.time = value; return this; }

    /**
     * Sets the Values [vs]
     * @param value The values
     * @return This instance
     */
    public TimedSamples setValues(List<Double> value) { this.values = value; return this; }

}
