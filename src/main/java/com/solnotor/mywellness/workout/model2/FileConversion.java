/*
 * Carries four string fields, input, output, pointer and extension, that Gson fills from JSON keys
 * of the same names; no accessors are declared.
 */
package com.solnotor.mywellness.workout.model2;

public class FileConversion {
    @com.google.gson.annotations.SerializedName("input") protected String input;
    @com.google.gson.annotations.SerializedName("output") protected String output;
    @com.google.gson.annotations.SerializedName("pointer") protected String pointer;
    @com.google.gson.annotations.SerializedName("extension") protected String extension;
}
