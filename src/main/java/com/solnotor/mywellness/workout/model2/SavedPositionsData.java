/*
 * Holds saved integer positions and a BufferPointerStructure. Only the positions have a getter,
 * and both fields stay null when their keys are absent.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class SavedPositionsData {
	@com.google.gson.annotations.SerializedName("savedPositions")
	protected List<java.lang.Integer> savedPositions;
	@com.google.gson.annotations.SerializedName("keyStatusOnPerformedExercise")
	protected BufferPointerStructure keyStatusOnPerformedExercise;
	public List<java.lang.Integer> getSavedPositions() {
	return this.savedPositions;
	}
}
