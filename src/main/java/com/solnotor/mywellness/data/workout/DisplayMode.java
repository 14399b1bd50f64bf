/*
 * Gives the display modes (values, trend or both) as constants whose toString returns their own
 * name.
 */
package com.solnotor.mywellness.data.workout;

/**
 * ValuesAndTrend is a constant of its own rather than a combination of the two values before it.
 */
public enum DisplayMode {
    Values("Values"),
    Trend("Trend"),
    ValuesAndTrend("ValuesAndTrend"),
    _Undefined("_Undefined");

    private final String mValue;
    private DisplayMode(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
