/*
 * Lists whether a property is shown or hidden, with each constant's toString returning its own
 * name; PropertyConstraints stores one of these.
 */
package com.solnotor.mywellness.data.workout;

public enum Visibility {
    Visible("Visible"),
    Hidden("Hidden"),
    _Undefined("_Undefined");

    private final String mValue;
    private Visibility(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
