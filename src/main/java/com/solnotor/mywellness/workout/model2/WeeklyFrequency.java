/*
 * Lists weekly frequency values from one to four per week; each constant stores its name as a
 * string, and toString returns it.
 */
package com.solnotor.mywellness.workout.model2;

public enum  WeeklyFrequency {
    OnePerWeek("OnePerWeek"),
    TwoPerWeek("TwoPerWeek"),
    ThreePerWeek("ThreePerWeek"),
    FourPerWeek("FourPerWeek"),
    _Undefined("_Undefined");

    private final String mValue;
    WeeklyFrequency(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
