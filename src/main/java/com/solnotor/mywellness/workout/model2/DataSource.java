/*
 * Enumerates data-source values, each holding a string identical to its constant name; toString
 * returns that string, so printing a constant yields the same text as name().
 */
package com.solnotor.mywellness.workout.model2;

public enum DataSource {
    MywellnessKey("MywellnessKey"),

    FitBit("FitBit"),

    Jawbone("Jawbone"),

    SHealth("SHealth"),

    TgConsumerApp("TgConsumerApp"),

    PolarLoop("PolarLoop"),

    Garmin("Garmin"),

    Iphone("Iphone"),

    GoogleFit("GoogleFit"),

    _Undefined("_Undefined");

    private final String mValue;
    private DataSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
