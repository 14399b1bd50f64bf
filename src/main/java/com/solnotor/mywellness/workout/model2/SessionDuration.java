/*
 * Lists session duration constants named for time bands; each stores a string equal to its name,
 * which toString returns.
 */
package com.solnotor.mywellness.workout.model2;

public enum SessionDuration {
        LessThan30minutes("LessThan30minutes"),
        Between30and45minutes("Between30and45minutes"),
        Between45and60minutes("Between45and60minutes"),
        MoreThan60minutes("MoreThan60minutes"),
        _Undefined("_Undefined");

        private final String mValue;
        SessionDuration(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
