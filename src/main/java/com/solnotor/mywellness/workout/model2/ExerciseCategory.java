/*
 * Lists exercise category values; every constant stores its own name as a string and toString
 * returns that string, so toString and name() give the same text.
 */
package com.solnotor.mywellness.workout.model2;

public enum ExerciseCategory {
    FreeWeights("FreeWeights"),
    BodyWeight("BodyWeight"),
    Accessories("Accessories"),
    Class("Class"),
    Sport("Sport"),
    FreeStretching("FreeStretching"),
    CardioActivities("CardioActivities"),
    _Undefined("_Undefined");

    private final String mValue;
    ExerciseCategory(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
