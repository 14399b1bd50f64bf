package com.solnotor.mywellness.workout.model2;

import java.util.Date;

/**
 * The JSON key "hr" maps to the field heartRate.
 */
public class HeartRateSample2 {
    @com.google.gson.annotations.SerializedName("timestamp")
    protected Date timestamp;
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

    public HeartRateSample2 setHeartRate(Integer heartRate)
    {
        this.heartRate = heartRate;
        return this;
    }

    public HeartRateSample2 setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }

}
