/*
 * Tag data from JSON: a map from each tag string to a list of integers, plus a separate list of
 * integer codes. Gson fills both, and the getters return them as stored.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class EquipmentTagsResponse {
	@com.google.gson.annotations.SerializedName("tags")
	protected java.util.Map<String,List<java.lang.Integer>> tags;
	@com.google.gson.annotations.SerializedName("strengthEqCodesWithActiveNFC")
	protected List<java.lang.Integer> strengthEqCodesWithActiveNFC;
	public List<java.lang.Integer> getStrengthEqCodesWithActiveNFC() {
	return this.strengthEqCodesWithActiveNFC;
	}
	public java.util.Map<String,List<java.lang.Integer>> getTags() {
	return this.tags;
	}
}
