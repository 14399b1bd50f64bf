/*
 * Lists cardio exercise modes; each constant's text equals its name and is what toString returns.
 */
package com.solnotor.mywellness.workout.model2;

/**
 * Exercise mode. Gson matches constants by name(), which toString mirrors here.
 */
public enum CardioExerciseMode {
	
	
	Recline("Recline"),
	Top("Top"),
	Synchro("Synchro"),
	Bike("Bike"),
	Run("Run"),
	Step("Step"),
	TotalBody("TotalBody"),
	Wave("Wave"),
	Rower("Rower"),
	/**
	 * Unmatched strings deserialize to null, not to this constant.
	 */
	_Undefined("_Undefined");
	
	/**
	 * Read only by toString; Gson writes and reads the constant names, not this field.
	 */
	private final java.lang.String mValue;
	
	CardioExerciseMode(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
