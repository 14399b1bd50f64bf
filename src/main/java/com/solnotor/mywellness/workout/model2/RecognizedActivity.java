/*
 * Activity kinds that can be recognized, plus NotRecognized and _Undefined. Each constant's string
 * equals its name and is read back through toString.
 */
package com.solnotor.mywellness.workout.model2;

public enum RecognizedActivity {
	
	
	Walking("Walking"),
	Running("Running"),
	Cycling("Cycling"),
	NotRecognized("NotRecognized"),
	_Undefined("_Undefined");
	
	private final java.lang.String mValue;
	
	RecognizedActivity(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
