/*
 * Lists sport type values; every constant keeps a string identical to its name, and toString
 * returns it.
 */
package com.solnotor.mywellness.workout.model2;

public enum SportType {
    Running("Running"),
    Cycling("Cycling"),
    Other("Other"),
    Climbing("Climbing"),
    Rowing("Rowing"),
    _Undefined("_Undefined");

    private final String mValue;
    SportType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
