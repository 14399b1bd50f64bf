/*
 * Workout kinds Classes, ArtisCircuit and BioCircuit10 plus _Undefined; each constant's toString
 * returns its own declared name.
 */
package com.solnotor.mywellness.api.model;

public enum WorkoutType {
    Classes("Classes"),
    ArtisCircuit("ArtisCircuit"),
    BioCircuit10("BioCircuit10"),
    _Undefined("_Undefined");

    private final String mValue;

    WorkoutType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
