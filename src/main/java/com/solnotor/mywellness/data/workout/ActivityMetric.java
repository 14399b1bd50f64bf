/*
 * Defines the activity metrics as enum constants, each storing a string equal to its own name that
 * toString returns.
 */
package com.solnotor.mywellness.data.workout;

public enum ActivityMetric {
    Move("Move"),
    Calories("Calories"),
    _Undefined("_Undefined");

    /**
     * Set once by the constructor, so toString gives the same text for the whole life of each
     * constant.
     */
    private final String mValue;
    private ActivityMetric(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
