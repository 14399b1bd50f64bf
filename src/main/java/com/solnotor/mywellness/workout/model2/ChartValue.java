/*
 * Holds one chart point as Gson reads it, mixing integer, double and preformatted string forms of
 * the value and the duration; only id and value have getters.
 */
package com.solnotor.mywellness.workout.model2;

public class ChartValue {
    @com.google.gson.annotations.SerializedName("formattedValue") protected String formattedValue;
    /**
     * Boxed Integer, so getValue returns null rather than zero when the JSON omits the key, and
     * unboxing that result directly would throw.
     */
    @com.google.gson.annotations.SerializedName("value") protected Integer value;
    @com.google.gson.annotations.SerializedName("duration") protected Integer duration;
    @com.google.gson.annotations.SerializedName("durationValue") protected String durationValue;
    @com.google.gson.annotations.SerializedName("durationDisplayValue") protected Double durationDisplayValue;
    @com.google.gson.annotations.SerializedName("displayValue") protected Double displayValue;
    @com.google.gson.annotations.SerializedName("id") protected Integer id;
    @com.google.gson.annotations.SerializedName("dayAsString") protected String dayAsString;

    public Integer getId() {
        return id;
    }

    public Integer getValue() {
        return value;
    }

}
