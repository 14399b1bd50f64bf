/*
 * Defines the fitness rating grades as enum constants, each storing a string identical to its name
 * that toString returns.
 */
package com.solnotor.mywellness.data.workout;

public enum FitnessRating {
    Insufficiente("Insufficiente"),
    Sufficente("Sufficente"),
    Discreto("Discreto"),
    Buono("Buono"),
    Ottimo("Ottimo"),
    _Undefined("_Undefined");

    /**
     * Set only in the constructor; every value here matches its constant name exactly.
     */
    private final String mValue;
    private FitnessRating(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
