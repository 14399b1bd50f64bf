/*
 * Lists workout frequency bands named in weeks; every constant stores a string equal to its name,
 * and toString returns that string.
 */
package com.solnotor.mywellness.workout.model2;

public enum WorkoutFrequency {
    OneWeek("OneWeek"),
    FromOneToTwoWeek("FromOneToTwoWeek"),
    FromTwoToThreeWeek("FromTwoToThreeWeek"),
    FromThreeToFourWeek("FromThreeToFourWeek"),
    FourWeekOrMore("FourWeekOrMore"),
    _Undefined("_Undefined");

    private final String mValue;
    WorkoutFrequency(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
