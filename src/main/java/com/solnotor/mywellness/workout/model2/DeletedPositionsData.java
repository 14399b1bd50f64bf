/*
 * Wraps a list of integer positions read by Gson. The getter returns the stored list, or null when
 * the key is absent.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class DeletedPositionsData {
	@com.google.gson.annotations.SerializedName("deletedPositions")
	protected List<java.lang.Integer> deletedPositions;
	public List<java.lang.Integer> getDeletedPositions() {
	return this.deletedPositions;
	}
}
