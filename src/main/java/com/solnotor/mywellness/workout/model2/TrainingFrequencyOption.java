/*
 * Describes one weekly training frequency choice read from JSON, with display texts, a picture and
 * a button color; only the frequency and the name have getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ButtonColor;

public class TrainingFrequencyOption {

    /**
     * Gson matches this key's string against the exact WeeklyFrequency constant names, such as
     * TwoPerWeek, and leaves the field null when no constant matches.
     */
    @com.google.gson.annotations.SerializedName("timesForWeekType") protected WeeklyFrequency timesForWeekType;
    public WeeklyFrequency getTimesForWeekType() { return timesForWeekType; }

    @com.google.gson.annotations.SerializedName("name") protected String name;
    public String getName() { return name; }

    @com.google.gson.annotations.SerializedName("breadcrumb") protected String breadcrumb;

    @com.google.gson.annotations.SerializedName("picture") protected String picture;

    @com.google.gson.annotations.SerializedName("buttonColorPicture") protected ButtonColor buttonColorPicture;

    @com.google.gson.annotations.SerializedName("displayValue") protected String displayValue;
}
