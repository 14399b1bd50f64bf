/*
 * Enum of duration units whose toString returns text identical to the constant name, so
 * valueOf(toString()) gives back the same constant.
 */
package com.solnotor.mywellness.api.model;

public enum DurationUnit {
    Any("Any"),
    Days("Days"),
    Hours("Hours"),
    Minutes("Minutes"),
    _Undefined("_Undefined");

    private final String mValue;

    DurationUnit(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
