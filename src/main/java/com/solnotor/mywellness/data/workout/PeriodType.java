/*
 * Enumerates the period types used to select a time span or a measurement count, each constant's
 * toString returning its own name.
 */
package com.solnotor.mywellness.data.workout;

public enum PeriodType {
    Daily("Daily"),
    Weekly("Weekly"),
    Montly("Montly"),
    LastXDays("LastXDays"),
    Dates("Dates"),
    LastXMeasurements("LastXMeasurements"),
    All("All"),
    _Undefined("_Undefined");

    /**
     * Every string matches its constant name exactly, including Montly, so any text compared
     * against these values must use the same spelling.
     */
    private final String mValue;
    private PeriodType(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
