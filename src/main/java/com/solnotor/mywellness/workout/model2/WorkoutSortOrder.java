/*
 * Lists sort order constants; each stores a string identical to its own name, and toString returns
 * that string.
 */
package com.solnotor.mywellness.workout.model2;

public enum WorkoutSortOrder {
    SortByName("SortByName"),
    SortByMostUsed("SortByMostUsed"),
    SortByProfileDuration("SortByProfileDuration"),
    SortByAudioDuration("SortByAudioDuration"),
    _Undefined("_Undefined");

    private final String mValue;
    WorkoutSortOrder(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
