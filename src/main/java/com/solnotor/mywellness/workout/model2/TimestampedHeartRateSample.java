/*
 * Holds one heart-rate reading with the moment it was taken; Gson fills it from JSON, or callers
 * build one with the chaining setters.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.Date;

/**
 * The JSON key "hr" maps to the field heartRate.
 */
public class TimestampedHeartRateSample {
    @com.google.gson.annotations.SerializedName("timestamp")
    protected Date timestamp;
    /**
     * A boxed Integer, so a sample without a reading keeps null rather than 0.
     */
    @com.google.gson.annotations.SerializedName("hr")
    protected Integer heartRate;


    // *** getter ***

    public Integer getHeartRate() {
        return heartRate;
    }

    public Date getTimestamp() {
        return timestamp;
    }


    // *** setter ***

    public TimestampedHeartRateSample setHeartRate(Integer heartRate)
    {
        this.heartRate = heartRate;
        return this;
    }

    public TimestampedHeartRateSample setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }

}
