/*
 * Workout kinds, including the separate constants BioCircuit10 and BioStrength10. Every constant's
 * string equals its name, so toString and name() agree.
 */
package com.solnotor.mywellness.workout.model2;

public enum WorkoutKind {
	
	
	Training("Training"),
	BioCircuit("BioCircuit"),
	BioStrength("BioStrength"),
	Assessments("Assessments"),
	Coach("Coach"),
	BioCircuit10("BioCircuit10"),
	BioStrength10("BioStrength10"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	WorkoutKind(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
