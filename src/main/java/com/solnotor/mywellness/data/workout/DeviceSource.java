/*
 * Enum with the single constant _Undefined, whose toString returns the string it was built with.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Kind of device an equipment or activity record came from.
 */
public enum DeviceSource {
    _Undefined("_Undefined");

    private final String mValue;
    private DeviceSource(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
