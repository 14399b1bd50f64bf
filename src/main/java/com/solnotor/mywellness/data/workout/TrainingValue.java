/*
 * Gson-filled day entry whose getters return the fields unchanged.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

/**
 * One day's training value of a trend: the day's id and its value (null when nothing was done).
 */
public class TrainingValue {

    /**
     * A primitive int, so a missing id key reads as 0, while a missing value key stays null.
     */
    @SerializedName("id")
    protected int id;

    @SerializedName("value")
    protected Integer value;

    public int getId() {
        return id;
    }

    public Integer getValue() {
        return value;
    }
}
