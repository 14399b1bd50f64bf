/*
 * Enum of expiration modes, in which toString returns the string stored for each constant, the
 * same text as its name.
 */
package com.solnotor.mywellness.workout.model2;

public enum ExpirationMode {
    ByWeeks("ByWeeks"),
    ByWorkouts("ByWorkouts"),
    _Undefined("_Undefined");

    private final String mValue;

    ExpirationMode(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
