/*
 * Lists activity modes as constants, each carrying a string equal to its own name, so toString
 * returns the same text as name() for every constant.
 */
package com.solnotor.mywellness.workout.model2;

public enum ActivityMode {
	
	
	GpsRunning("GpsRunning"),
	GpsCycling("GpsCycling"),
	Workout("Workout"),
	Exercise("Exercise"),
	Lifestyle("Lifestyle"),
	HRWorkout("HRWorkout"),
	SkillAthleticsClass("SkillAthleticsClass"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	ActivityMode(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
