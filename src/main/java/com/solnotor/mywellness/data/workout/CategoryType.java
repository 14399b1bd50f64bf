/*
 * Holds only _Undefined, whose toString returns the same text as its name.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Advanced-profile categories an activity search can be narrowed to.
 */
public enum CategoryType {
    _Undefined("_Undefined");

    private final String mValue;
    private CategoryType(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
