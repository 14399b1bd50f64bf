/*
 * Enumerates the classSelectionMode values of Challenge and ChallengeSummary, each constant's text
 * equal to its name.
 */
package com.solnotor.mywellness.challenge.model;

public enum ClassSelectionMode {
    AllClasses("AllClasses"),
    SelectedClasses("SelectedClasses"),
    _Undefined("_Undefined");

    private final String mValue;

    private ClassSelectionMode(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
