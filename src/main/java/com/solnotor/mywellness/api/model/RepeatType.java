/*
 * Repeat kinds Weekly, Montly and Ever plus _Undefined; each prints as exactly its constant name
 * through toString.
 */
package com.solnotor.mywellness.api.model;

public enum RepeatType {
    Weekly("Weekly"),
    Montly("Montly"),
    Ever("Ever"),
    _Undefined("_Undefined");

    private final String mValue;

    RepeatType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
