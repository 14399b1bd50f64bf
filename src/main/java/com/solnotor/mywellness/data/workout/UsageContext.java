/*
 * Defines the contexts of use (professional, home, or rehabilitation and prevention) as constants
 * whose toString returns their own name.
 */
package com.solnotor.mywellness.data.workout;

public enum UsageContext {
    Professional("Professional"),
    Home("Home"),
    RehabAndPrevention("RehabAndPrevention"),
    _Undefined("_Undefined");

    private final String mValue;
    private UsageContext(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
