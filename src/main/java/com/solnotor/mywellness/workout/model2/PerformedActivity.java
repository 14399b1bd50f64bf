/*
 * Records a performed activity with its own id and the id of the activity performed, together with
 * done properties and steps filled by Gson. Only the performed id has a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;

public class PerformedActivity {
	@com.google.gson.annotations.SerializedName("performedPhysicalActivityId")
	protected String performedPhysicalActivityId;
	@com.google.gson.annotations.SerializedName("physicalActivityId")
	protected String physicalActivityId;
	/**
	 * Typed as BufferPointerStructure here, while SaveWorkoutResponse holds a similarly named
	 * field as a String.
	 */
	@com.google.gson.annotations.SerializedName("keyStatusOnPerformedExercise")
	protected BufferPointerStructure keyStatusOnPerformedExercise;
	@com.google.gson.annotations.SerializedName("doneProperties")
	protected List<PropertyValue> doneProperties;
	@com.google.gson.annotations.SerializedName("doneSteps")
	protected List<ExerciseExecution> doneSteps;
	public String getPerformedPhysicalActivityId() {
	return this.performedPhysicalActivityId;
	}
}
