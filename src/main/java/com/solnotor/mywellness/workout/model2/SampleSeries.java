/*
 * Holds a sampling rate and a list of integer samples, readable through getters and writable
 * through chained setters that return this.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class SampleSeries {

    public SampleSeries(){}
    @com.google.gson.annotations.SerializedName("samplingRate")
    protected Integer samplingRate;
    @com.google.gson.annotations.SerializedName("samples")
    protected List<Integer> samples;

    // *** Getter ***


    public List<Integer> getSamples() {
        return samples;
    }

    public Integer getSamplingRate() {
        return samplingRate;
    }

    // *** Setter ***

    public SampleSeries setSamples(List<Integer> samples)
    {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through getSamples.
        this.samples = samples;
        return this;
    }

    public SampleSeries setSamplingRate(Integer samplingRate)
    {
        this.samplingRate = samplingRate;
        return this;
    }

}
