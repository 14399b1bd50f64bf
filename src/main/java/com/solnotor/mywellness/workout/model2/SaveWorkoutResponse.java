/*
 * Response to saving a workout, read by Gson. It carries a SaveResult outcome, identifiers,
 * integer positions and untyped keyContent. It declares no methods, so its fields are reachable
 * only by reflection, from this package or from subclasses.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class SaveWorkoutResponse {
	@com.google.gson.annotations.SerializedName("result")
	protected SaveResult result;
	@com.google.gson.annotations.SerializedName("date")
	protected java.lang.Integer date;
	@com.google.gson.annotations.SerializedName("id")
	protected String id;
	@com.google.gson.annotations.SerializedName("idCr")
	protected java.lang.Integer idCr;
	@com.google.gson.annotations.SerializedName("positions")
	protected List<java.lang.Integer> positions;
	/**
	 * Elements are typed as Object, so Gson builds them as generic maps, lists, strings, doubles
	 * or booleans.
	 */
	@com.google.gson.annotations.SerializedName("keyContent")
	protected List<Object> keyContent;
	@com.google.gson.annotations.SerializedName("bufferPointerStructure")
	protected String bufferPointerStructure;
	@com.google.gson.annotations.SerializedName("wasOnline")
	protected java.lang.Boolean wasOnline;
	@com.google.gson.annotations.SerializedName("equipmentFacilityId")
	protected String equipmentFacilityId;
	@com.google.gson.annotations.SerializedName("analyticsId")
	protected String analyticsId;
}
