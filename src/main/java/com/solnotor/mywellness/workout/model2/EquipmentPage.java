/*
 * One page of equipment summaries. totalCount is a separate JSON value, and nothing here ties it
 * to items.size().
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class EquipmentPage {
	@com.google.gson.annotations.SerializedName("totalCount")
	protected java.lang.Integer totalCount;
	@com.google.gson.annotations.SerializedName("items")
	protected List<EquipmentSummary> items;
	public List<EquipmentSummary> getItems() {
	return this.items;
	}
	public java.lang.Integer getTotalCount() {
	return this.totalCount;
	}
}
