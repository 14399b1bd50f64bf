/*
 * Lists profile type values, each storing a string equal to its constant name that toString
 * returns.
 */
package com.solnotor.mywellness.workout.model2;

public enum ProfileType {
    PhysicalActivities("PhysicalActivities"),
    ClassProfile("ClassProfile"),
    _Undefined("_Undefined");

    private final String mValue;
    ProfileType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
