/*
 * Four recurrence kinds plus _Undefined; each constant stores its own name as text, and toString
 * returns that text unchanged.
 */
package com.solnotor.mywellness.api.model;

public enum RecurrenceType {
    Custom("Custom"),
    Daily("Daily"),
    Weekly("Weekly"),
    Monthly("Monthly"),
    _Undefined("_Undefined");

    private final String mValue;

    RecurrenceType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
