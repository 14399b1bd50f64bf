/*
 * Same shape as DeletedResult: a single deleted flag that may be null.
 */
package com.solnotor.mywellness.workout.model2;

public class DeletedStatus {
	@com.google.gson.annotations.SerializedName("deleted")
	protected java.lang.Boolean deleted;
	public java.lang.Boolean getDeleted() {
	return this.deleted;
	}
}
