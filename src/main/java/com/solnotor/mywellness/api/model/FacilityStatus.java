/*
 * Enumerates facility status values. Every constant stores a string equal to its own name, so
 * toString and name() return identical text.
 */
package com.solnotor.mywellness.api.model;

public enum FacilityStatus {
    Live("Live"),
    NotLive("NotLive"),
    Frozen("Frozen"),
    TemporaryNotLive("TemporaryNotLive"),
    Never("Never"),
    _Undefined("_Undefined");

    private final String mValue;

    FacilityStatus(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
