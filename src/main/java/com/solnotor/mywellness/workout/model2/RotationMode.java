/*
 * Pairs a name with a RotationModeType value, both filled by Gson, without accessors.
 */
package com.solnotor.mywellness.workout.model2;

public class RotationMode {
    @com.google.gson.annotations.SerializedName("name") protected String name;
    @com.google.gson.annotations.SerializedName("workoutRotationModeType") protected RotationModeType workoutRotationModeType;
}
