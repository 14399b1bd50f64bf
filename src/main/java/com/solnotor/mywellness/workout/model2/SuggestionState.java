/*
 * Lists suggestion state values, each holding a string equal to its name that toString returns.
 */
package com.solnotor.mywellness.workout.model2;

public enum SuggestionState {
    None("None"),
    Suggested("Suggested"),
    Current("Current"),
    _Undefined("_Undefined");

    private final String mValue;
    SuggestionState(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
