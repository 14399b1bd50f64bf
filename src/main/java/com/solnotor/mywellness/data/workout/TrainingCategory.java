/*
 * Holds the training categories, with Strength as the only constant besides _Undefined; toString
 * returns the constant name.
 */
package com.solnotor.mywellness.data.workout;

public enum TrainingCategory {
    Strength("Strength"),
    _Undefined("_Undefined");

    private final String mValue;
    private TrainingCategory(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
