/*
 * Lists the gender codes M and F plus _Undefined, each toString returning the constant name.
 */
package com.solnotor.mywellness.data.workout;

public enum Gender {
    M("M"),
    F("F"),
    _Undefined("_Undefined");

    private final String mValue;
    private Gender(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
