/*
 * Enum with one constant, _Undefined, whose toString returns the string passed to its constructor.
 */
package com.solnotor.mywellness.data.workout;

/**
 * A user's training aspiration.
 */
public enum TrainingGoal {
    _Undefined("_Undefined");

    private final String mValue;
    private TrainingGoal(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
