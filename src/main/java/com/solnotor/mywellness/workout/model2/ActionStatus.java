/*
 * Lists named status values; each constant stores a string identical to its own name, and toString
 * returns that string instead of name().
 */
package com.solnotor.mywellness.workout.model2;

public enum ActionStatus {
    ToDo("ToDo"),
    Done("Done"),
    DoneAsModified("DoneAsModified"),
    Added("Added"),
    Doing("Doing"),
    None("None"),
    _Undefined("_Undefined");

    private final String mValue;
    ActionStatus(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
