/*
 * Enumerates body areas; each constant stores a string equal to its name, and toString returns
 * that string.
 */
package com.solnotor.mywellness.workout.model2;

public enum BodyArea {
    UpperBody("UpperBody"),
    LowerBody("LowerBody"),
    Core("Core"),
    TotalBody("TotalBody"),
    _Undefined("_Undefined")
    ;

    private final String mValue;
    private BodyArea(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
