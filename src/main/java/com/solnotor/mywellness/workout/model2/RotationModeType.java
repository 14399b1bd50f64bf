/*
 * Lists rotation mode type values; each constant stores its own name as a string, which toString
 * returns.
 */
package com.solnotor.mywellness.workout.model2;

public enum RotationModeType {
    Cyclical("Cyclical"),
    CyclicalPerWeek("CyclicalPerWeek"),
    _Undefined("_Undefined");

    private final String mValue;
    RotationModeType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
