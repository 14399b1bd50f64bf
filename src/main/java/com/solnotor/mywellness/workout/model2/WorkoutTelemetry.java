package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Workout telemetry: progression descriptors, samples, heart rate data and zones.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutTelemetry
{

    /**
     * A list of the session's progressions grouped by pi progression intervals
     * <p>A list of the session's progressions grouped by pi progression intervals
     */
    @SerializedName("descriptor")
    protected List<ProgressionStep> descriptor;

    /**
     * A list of samples values that represent every [pi] progression intervals.
     * <p>A list of samples values that represent every [pi] progression intervals.
     */
    @SerializedName("samples")
    protected List<TimedSamples> samples;

    /**
     * A list of heart rate samples
     * <p>A list of heart rate samples
     */
    @SerializedName("hr")
    protected List<HeartRateSample> hr;

    /**
     * A list of laps
     * <p>A list of laps
     */
    @SerializedName("laps")
    protected List<Object> laps;

    /**
     * A list of heart rate zones
     * <p>A list of heart rate zones
     */
    @SerializedName("hrZones")
    protected List<HeartRateZone> hrZones;

    /**
     * A list of power zones
     * <p>A list of power zones
     */
    @SerializedName("powerZones")
    protected List<Object> powerZones;

    /**
     * A number in seconds to be added to telemetries' timestamps. If present, t with negative values must be considered relative to the end of the session, and, therefore, this offset must be added to compute the actual session time. If not present, t with negative values must be considered as absolute values.
     * <p>A number in seconds to be added to telemetries' timestamps. If present, t with negative values must be considered relative to the end of the session, and, therefore, this offset must be added to compute the actual session time. If not present, t with negative values must be considered as absolute values.
     */
    @SerializedName("classBuilderOffset")
    protected Integer classBuilderOffset;

    /**
     * Gets a list of the session's progressions grouped by pi progression intervals
     * @return The descriptor
     */
    public List<ProgressionStep> getDescriptor() { return descriptor; }

    /**
     * Gets a list of heart rate samples
     * @return The hr
     */
    public List<HeartRateSample> getHr() { return hr; }

    /**
     * Gets a list of heart rate zones
     * @return The hrZones
     */
    public List<HeartRateZone> getHrZones() { return hrZones; }

    /**
     * Gets a list of samples values that represent every [pi] progression intervals.
     * @return The samples
     */
    public List<TimedSamples> getSamples() { return samples; }

    /**
     * Sets the A list of the session's progressions grouped by pi progression intervals
     * @param value The descriptor
     * @return This instance
     */
    public WorkoutTelemetry setDescriptor(List<ProgressionStep> value) { this.descriptor = value; return this; }

    /**
     * Sets the A list of heart rate samples
     * @param value The hr
     * @return This instance
     */
    public WorkoutTelemetry setHr(List<HeartRateSample> value) { this.hr = value; return this; }

    /**
     * Sets the A list of samples values that represent every [pi] progression intervals.
     * @param value The samples
     * @return This instance
     */
    public WorkoutTelemetry setSamples(List<TimedSamples> value) { this.samples = value; return this; }

}
