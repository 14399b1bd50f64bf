/*
 * Outcomes of a save: Saved, eight other outcomes and _Undefined. Each string matches its constant
 * name, and SaveWorkoutResponse holds one of these in its result field.
 */
package com.solnotor.mywellness.workout.model2;

public enum SaveResult {
	
	
	Saved("Saved"),
	FacilityNotValid("FacilityNotValid"),
	FacilityHasWellnessSystem("FacilityHasWellnessSystem"),
	ErrorSavingData("ErrorSavingData"),
	MissingData("MissingData"),
	PhysicalActivityNotValid("PhysicalActivityNotValid"),
	ExerciseDataNotValid("ExerciseDataNotValid"),
	MissingStartExercise("MissingStartExercise"),
	DeviceNotSupported("DeviceNotSupported"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	SaveResult(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
