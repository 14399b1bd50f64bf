/*
 * Groups timed samples, progression steps, untyped recorded video samples and a program target
 * type, all bound by Gson and with no accessors.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ProgramTargetType;
import java.util.List;

public class SensorData {
    @com.google.gson.annotations.SerializedName("samples") protected List<TimedSamples> samples;
    @com.google.gson.annotations.SerializedName("descriptor") protected List<ProgressionStep> descriptor;
    @com.google.gson.annotations.SerializedName("recordedVideoSamples") protected List<Object> recordedVideoSamples;
    @com.google.gson.annotations.SerializedName("target") protected ProgramTargetType target;
}
