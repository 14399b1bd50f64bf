/*
 * Closed set of activity kinds, each storing a label equal to its own constant name.
 */
package com.solnotor.mywellness.workout.model2;

public enum ActivityCategory {

    Class("Class"),
    Sport("Sport"),
    LifeStyle("LifeStyle"),
    Cardio("Cardio"),
    Isotonic("Isotonic"),
    Routine("Routine"),
    _Undefined("_Undefined");

    private final String mValue;
    private ActivityCategory(final String text) {
        mValue = text;
    }

    @Override
    public String toString() {
        // toString returns this label, for example LifeStyle prints exactly as LifeStyle.
        return mValue;
    }
}
