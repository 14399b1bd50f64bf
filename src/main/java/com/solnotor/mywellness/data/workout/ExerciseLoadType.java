/*
 * Four load-type constants, each holding a string equal to its own name, which toString returns in
 * place of name().
 */
package com.solnotor.mywellness.data.workout;

/**
 * How the values of an exercise setting are constrained.
 */
public enum ExerciseLoadType {
    DiscreteRange("DiscreteRange"),
    FinitSet("FinitSet"),
    WeightStack("WeightStack"),
    _Undefined("_Undefined");

    private final String mValue;
    private ExerciseLoadType(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
