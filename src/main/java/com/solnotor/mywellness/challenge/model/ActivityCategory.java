/*
 * Enumerates the activity categories used by ActivityInfo and ActivityRecord; each constant stores
 * text equal to its own name, which toString returns.
 */
package com.solnotor.mywellness.challenge.model;

public enum ActivityCategory {
    Training("Training"),
    UprightBike("UprightBike"),
    ReclineBike("ReclineBike"),
    Treadmill("Treadmill"),
    Step("Step"),
    Synchro("Synchro"),
    Vario("Vario"),
    CardioWave("CardioWave"),
    Crossover("Crossover"),
    UpperBodyErgometer("UpperBodyErgometer"),
    Climb("Climb"),
    Movement("Movement"),
    Outdoor("Outdoor"),
    /**
     * Gson maps an unmatched JSON string to null, not to _Undefined.
     */
    _Undefined("_Undefined");

    private final String mValue;

    private ActivityCategory(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
