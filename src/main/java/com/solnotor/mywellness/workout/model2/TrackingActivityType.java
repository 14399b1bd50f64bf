/*
 * Tracking activity types whose strings equal their constant names, so toString returns the same
 * text as name().
 */
package com.solnotor.mywellness.workout.model2;

public enum TrackingActivityType {
	
	
	LifeStyle("LifeStyle"),
	Training("Training"),
	MWKeyLifeStyle("MWKeyLifeStyle"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	TrackingActivityType(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
