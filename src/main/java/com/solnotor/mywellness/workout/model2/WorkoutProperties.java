/*
 * Pairs a list of exercise measurements with a list of property constraints, both filled by Gson
 * under the properties and constraints keys and with no accessors.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ExerciseMeasurement;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import java.util.List;

public class WorkoutProperties {
    @com.google.gson.annotations.SerializedName("properties") protected List<ExerciseMeasurement> properties;

    @com.google.gson.annotations.SerializedName("constraints") protected List<PropertyConstraints> constraints;
}
