/*
 * Training categories whose strings equal their constant names, so toString and name() agree.
 */
package com.solnotor.mywellness.workout.model2;

public enum TrainingCategory {
	
	
	FitnessWellness("FitnessWellness"),
	Sports("Sports"),
	Rehab("Rehab"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	TrainingCategory(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
