package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;

/**
 * A partition of a user's workout data, holding heart rate samples and zones. It is filled by Gson
 * from the response, and the getters may return null when a field is absent.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class WorkoutPartition {

    /**
     * An Id which identifies uniquely a partition across all partitions in a user.
     * <p>An Id which identifies uniquely a partition across all partitions in a user.
     */
    @SerializedName("idCr")
    protected Integer idCr;

    // This is an Integer, not a Date, so Gson reads it as a plain number. Its unit is not defined
    // here.
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    /**
     * Each property value.
     * <p>Each property value.
     */
    @SerializedName("properties")
    protected List<PropertyValue> properties;

    /**
     * heart rate samples
     * <p>heart rate samples
     */
    @SerializedName("hrSamples")
    protected List<TimestampedHeartRateSample> hrSamples;

    /**
     * A list of heart rate zones with the percentage of time spent on each zone
     * <p>A list of heart rate zones with the percentage of time spent on each zone
     */
    @SerializedName("hrZones")
    protected List<HeartRateZone> hrZones;

    /**
     * Gets the heart rate samples.
     *
     * @return The hrSamples
     */
    public List<TimestampedHeartRateSample> getHrSamples() {
        // Returns the stored list itself, so changes made by the caller are visible through this
        // object.
        return hrSamples;
    }

    // May be null when the response omits hrZones.
    public List<HeartRateZone> getHrZones() {
        return hrZones;
    }

    // The partition identifier. It is boxed, so it is null if the response omits it.
    public Integer getIdCr() {
        return idCr;
    }

    // A raw number, so callers must convert it themselves before treating it as a date.
    public Integer getPartitionDate() {
        return partitionDate;
    }

}
