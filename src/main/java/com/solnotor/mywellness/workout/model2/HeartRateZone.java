/*
 * Describes one heart rate zone by name, color, lower and upper bound and seconds spent in it.
 * Gson fills it from JSON, and code can also build one through setters that each return this, so
 * the calls can be chained.
 */
package com.solnotor.mywellness.workout.model2;

public class HeartRateZone {

    @com.google.gson.annotations.SerializedName("name") protected String name;
    @com.google.gson.annotations.SerializedName("color") protected String color;
    /**
     * Bounds and seconds are boxed Doubles, so any of them may be null when absent, and nothing
     * here checks that lowerBound lies below upperBound.
     */
    @com.google.gson.annotations.SerializedName("upperBound") protected Double upperBound;
    @com.google.gson.annotations.SerializedName("lowerBound") protected Double lowerBound;
    @com.google.gson.annotations.SerializedName("secondsInZone") protected Double secondsInZone;

    // *** getters ***

    public String getColor() {
        return color;
    }

    public Double getLowerBound() {
        return lowerBound;
    }

    public String getName() {
        return name;
    }

    public Double getSecondsInZone() {
        return secondsInZone;
    }

    public Double getUpperBound() {
        return upperBound;
    }

    // *** Setters ***

    public HeartRateZone setColor(String value)
    {
        this.color = value;
        return this;
    }

    public HeartRateZone setLowerBound(Double value)
    {
        this.lowerBound = value;
        return this;
    }

    public HeartRateZone setName(String value)
    {
        this.name = value;
        return this;
    }

    public HeartRateZone setSecondsInZone(Double value)
    {
        this.secondsInZone = value;
        return this;
    }

    public HeartRateZone setUpperBound(Double value)
    {
        this.upperBound = value;
        return this;
    }

}
