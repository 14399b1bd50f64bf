/*
 * Enumerates connection states, and each constant's string equals its name, so toString and name()
 * return the same text.
 */
package com.solnotor.mywellness.workout.model2;

public enum ConnectionStatus {
	
	
	Offline("Offline"),
	OnlyBtle("OnlyBtle"),
	FullConnected("FullConnected"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	ConnectionStatus(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
