/*
 * Enumerates workout block kinds; each constant stores a string equal to its name, which toString
 * returns, so printing matches name().
 */
package com.solnotor.mywellness.workout.model2;

public enum WorkoutBlockType {
    Circuit("Circuit"),
    Superset("Superset"),
    Sequence("Sequence"),
    ExerciseBlock("ExerciseBlock"),
    VideoBlock("VideoBlock"),
    _Undefined("_Undefined");

    private final String mValue;
    private WorkoutBlockType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
