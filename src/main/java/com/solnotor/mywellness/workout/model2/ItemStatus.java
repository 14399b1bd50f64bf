package com.solnotor.mywellness.workout.model2;

/**
 * Item states whose strings equal their constant names, so toString reports the same text as
 * name().
 */
public enum ItemStatus {
	
	
	Added("Added"),
	Done("Done"),
	Favorite("Favorite"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	ItemStatus(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
