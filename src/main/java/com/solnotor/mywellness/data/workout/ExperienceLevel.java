/*
 * Defines the experience levels from Beginner up to Pro, each constant's toString returning its
 * own name.
 */
package com.solnotor.mywellness.data.workout;

public enum ExperienceLevel {
    Beginner("Beginner"),
    Intermediate("Intermediate"),
    Advanced("Advanced"),
    Pro("Pro"),
    _Undefined("_Undefined");

    /**
     * Equal to the constant name, so toString and name() agree for every level.
     */
    private final String mValue;
    private ExperienceLevel(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
