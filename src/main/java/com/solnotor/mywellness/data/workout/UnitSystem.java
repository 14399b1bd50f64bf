/*
 * Three measurement systems, each storing a string the same as its constant name and returning it
 * from toString.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Measurement systems; constant names equal their strings, which Gson reads and writes.
 */
public enum UnitSystem {
    Metric("Metric"),
    UsStandard("UsStandard"),
    _Undefined("_Undefined");

    private final String mValue;
    private UnitSystem(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
