package com.solnotor.mywellness.workout.model2;

/**
 * Notification states whose strings equal their constant names, so toString and name() agree.
 */
public enum NotificationState {
	
	
	ToNotify("ToNotify"),
	Notified("Notified"),
	Updated("Updated"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	NotificationState(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
