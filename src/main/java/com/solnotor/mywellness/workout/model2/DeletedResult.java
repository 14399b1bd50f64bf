/*
 * Gson-mapped result holding one Boolean, which is null when the deleted key is missing.
 */
package com.solnotor.mywellness.workout.model2;

public class DeletedResult {
	@com.google.gson.annotations.SerializedName("deleted")
	protected java.lang.Boolean deleted;
	public java.lang.Boolean getDeleted() {
	return this.deleted;
	}
}
