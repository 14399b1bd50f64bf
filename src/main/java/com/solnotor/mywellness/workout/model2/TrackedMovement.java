/*
 * Describes one recorded bout of movement, with its start, kind, source and totals, which callers
 * fill field by field and Gson writes out as JSON under the annotated keys.
 */
package com.solnotor.mywellness.workout.model2;

/**
 * Outgoing activity record. The setters return this so calls can chain, e.g. new
 * TrackedMovement().setId(x).setSteps(120).
 */
public class TrackedMovement {
	/**
	 * Every numeric field is a boxed type, so an unset value stays null instead of 0 and can be
	 * told apart from a real zero.
	 */
	@com.google.gson.annotations.SerializedName("id")
	protected String id;
	/**
	 * Gson serializes a Date with its configured date format. With Gson's default settings a null
	 * field is left out of the output.
	 */
	@com.google.gson.annotations.SerializedName("startTime")
	protected java.util.Date startTime;
	/**
	 * Enum fields; Gson writes them by constant name unless the constants carry their own
	 * SerializedName annotations.
	 */
	@com.google.gson.annotations.SerializedName("activityType")
	protected RecognizedActivity activityType;
	@com.google.gson.annotations.SerializedName("sourceType")
	protected DataSource sourceType;
	@com.google.gson.annotations.SerializedName("distance")
	protected java.lang.Integer distance;
	@com.google.gson.annotations.SerializedName("moves")
	protected java.lang.Integer moves;
	/**
	 * Double, unlike the other numeric fields, which are Integer.
	 */
	@com.google.gson.annotations.SerializedName("mets")
	protected java.lang.Double mets;
	@com.google.gson.annotations.SerializedName("duration")
	protected java.lang.Integer duration;
	@com.google.gson.annotations.SerializedName("calories")
	protected java.lang.Integer calories;
	@com.google.gson.annotations.SerializedName("steps")
	protected java.lang.Integer steps;
	/**
	 * Stores the value without checks; null is accepted and clears the field.
	 */
	public TrackedMovement setActivityType(RecognizedActivity value) {
		this.activityType = value;
		return this;
	}
	/**
	 * Like the other setters, stores the value as given, including null or a negative number, and
	 * returns this.
	 */
	public TrackedMovement setCalories(java.lang.Integer value) {
		this.calories = value;
		return this;
	}
	public TrackedMovement setDistance(java.lang.Integer value) {
		this.distance = value;
		return this;
	}
	public TrackedMovement setDuration(java.lang.Integer value) {
		this.duration = value;
		return this;
	}
	public TrackedMovement setId(String value) {
		this.id = value;
		return this;
	}
	public TrackedMovement setMets(java.lang.Double value) {
		this.mets = value;
		return this;
	}
	public TrackedMovement setMoves(java.lang.Integer value) {
		this.moves = value;
		return this;
	}
	public TrackedMovement setSourceType(DataSource value) {
		this.sourceType = value;
		return this;
	}
	/**
	 * The Date is kept by reference, so changing that object afterwards changes what gets
	 * serialized.
	 */
	public TrackedMovement setStartTime(java.util.Date value) {
		this.startTime = value;
		return this;
	}
	public TrackedMovement setSteps(java.lang.Integer value) {
		this.steps = value;
		return this;
	}
}
