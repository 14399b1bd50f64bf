/*
 * Closed set of action kinds, each holding a text label identical to its constant name.
 */
package com.solnotor.mywellness.workout.model2;

public enum ActionCategory {

    Movement("Movement"),
    Nutrition("Nutrition"),
    Social("Social"),
    _Undefined("_Undefined");

    private final String mValue;
    private ActionCategory(final String text) {
        mValue = text;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
