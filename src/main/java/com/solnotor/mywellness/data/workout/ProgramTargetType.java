/*
 * Four target constants, each carrying a string equal to its name; toString returns that string
 * rather than any display text.
 */
package com.solnotor.mywellness.data.workout;

/**
 * What an exercise of a program aims at.
 */
public enum ProgramTargetType {
    Duration("Duration"),
    Distance("Distance"),
    StretchingSet("StretchingSet"),
    _Undefined("_Undefined");

    private final String mValue;
    private ProgramTargetType(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
