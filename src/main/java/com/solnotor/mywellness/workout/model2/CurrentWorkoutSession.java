/*
 * Gson model of the session that is currently running, with planned exercises, groups, dates and
 * an efficacy score. ActivitiesLoader turns it into JSON and back into a WorkoutRecord, so each
 * serialized name decides which WorkoutRecord field gets the value. Setters return this for
 * chaining and store values as given, without checks.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

/**
 * A workout session. Getters and chaining setters cover only some fields, and the rest are filled
 * by Gson alone.
 */
public class CurrentWorkoutSession {
	/**
	 * Renaming any serialized name here changes the JSON key, and with it the WorkoutRecord field
	 * that ActivitiesLoader fills.
	 */
	@com.google.gson.annotations.SerializedName("workoutSessionId")
	protected String workoutSessionId;
	/**
	 * Boxed Integer: null if the key is absent.
	 */
	@com.google.gson.annotations.SerializedName("idCr")
	protected java.lang.Integer idCr;
	@com.google.gson.annotations.SerializedName("name")
	protected String name;
	/**
	 * description, startedInFacilityId, squarePictureUrl and stripePictureUrl have neither a
	 * getter nor a setter.
	 */
	@com.google.gson.annotations.SerializedName("description")
	protected String description;
	@com.google.gson.annotations.SerializedName("startedInFacilityId")
	protected String startedInFacilityId;
	/**
	 * Parsed by the date format configured in Gson.
	 */
	@com.google.gson.annotations.SerializedName("startedOn")
	protected java.util.Date startedOn;
	@com.google.gson.annotations.SerializedName("pictureUrl")
	protected String pictureUrl;
	@com.google.gson.annotations.SerializedName("squarePictureUrl")
	protected String squarePictureUrl;
	@com.google.gson.annotations.SerializedName("stripePictureUrl")
	protected String stripePictureUrl;
	/**
	 * Gson maps an unknown workoutType string to null.
	 */
	@com.google.gson.annotations.SerializedName("workoutType")
	protected WorkoutType workoutType;
	/**
	 * A numeric efficacy, with its rating held separately in workoutEfficacyQuality; setting one
	 * does not update the other.
	 */
	@com.google.gson.annotations.SerializedName("workoutEfficacy")
	protected java.lang.Integer workoutEfficacy;
	@com.google.gson.annotations.SerializedName("workoutEfficacyQuality")
	protected com.solnotor.mywellness.data.workout.FitnessRating workoutEfficacyQuality;
	/**
	 * extData has no accessor here.
	 */
	@com.google.gson.annotations.SerializedName("extData")
	protected java.util.Map<String,String> extData;
	/**
	 * Read-only here: it has no setter, so it is only set through deserialization.
	 */
	@com.google.gson.annotations.SerializedName("exerciseGroups")
	protected List<PhysicalActivityGroup> exerciseGroups;
	/**
	 * Exercises and exerciseGroups come from separate keys, and neither is derived from the other.
	 */
	@com.google.gson.annotations.SerializedName("exercises")
	protected List<SessionExercise> exercises;
	/**
	 * Returns the stored list itself, null when the key was absent; changing it changes the
	 * session.
	 */
	public List<PhysicalActivityGroup> getExerciseGroups() {
	return this.exerciseGroups;
	}
	public List<SessionExercise> getExercises() {
	return this.exercises;
	}
	public java.lang.Integer getIdCr() {
	return this.idCr;
	}
	public String getName() {
	return this.name;
	}
	public String getPictureUrl() {
	return this.pictureUrl;
	}
	/**
	 * Null unless startedOn came in the payload or was set with setStartedOn.
	 */
	public java.util.Date getStartedOn() {
	return this.startedOn;
	}
	public java.lang.Integer getWorkoutEfficacy() {
	return this.workoutEfficacy;
	}
	public com.solnotor.mywellness.data.workout.FitnessRating getWorkoutEfficacyQuality() {
	return this.workoutEfficacyQuality;
	}
	public String getWorkoutSessionId() {
	return this.workoutSessionId;
	}
	public WorkoutType getWorkoutType() {
	return this.workoutType;
	}
	/**
	 * Stores the caller's list directly with no copy.
	 */
	public CurrentWorkoutSession setExercises(List<SessionExercise> value) {
		this.exercises = value;
		return this;
	}
	/**
	 * Accepts null, which removes idCr from the output under Gson's default settings.
	 */
	public CurrentWorkoutSession setIdCr(java.lang.Integer value) {
		this.idCr = value;
		return this;
	}
	public CurrentWorkoutSession setName(String value) {
		this.name = value;
		return this;
	}
	public CurrentWorkoutSession setPictureUrl(String value) {
		this.pictureUrl = value;
		return this;
	}
	public CurrentWorkoutSession setWorkoutEfficacy(java.lang.Integer value) {
		this.workoutEfficacy = value;
		return this;
	}
	public CurrentWorkoutSession setWorkoutEfficacyQuality(com.solnotor.mywellness.data.workout.FitnessRating value) {
		this.workoutEfficacyQuality = value;
		return this;
	}
	public CurrentWorkoutSession setWorkoutSessionId(String value) {
		this.workoutSessionId = value;
		return this;
	}
	/**
	 * Accepts null, which Gson then leaves out of its output under default settings.
	 */
	public CurrentWorkoutSession setWorkoutType(WorkoutType value) {
		this.workoutType = value;
		return this;
	}
	/**
	 * Declared after the methods, yet Gson reads and writes them like every other non-transient
	 * field; member order does not matter.
	 */
	@com.google.gson.annotations.SerializedName("estimatedDate")
	protected java.util.Date estimatedDate;
	@com.google.gson.annotations.SerializedName("endDate")
	protected java.util.Date endDate;
	public java.util.Date getEstimatedDate() {
	return this.estimatedDate;
	}
	public java.util.Date getEndDate() {
	return this.endDate;
	}
	/**
	 * No check ties estimatedDate or endDate to startedOn; an endDate before startedOn is stored
	 * as given.
	 */
	public CurrentWorkoutSession setEstimatedDate(java.util.Date value) {
		this.estimatedDate = value;
		return this;
	}
	public CurrentWorkoutSession setEndDate(java.util.Date value) {
		this.endDate = value;
		return this;
	}
	public CurrentWorkoutSession setStartedOn(java.util.Date value) {
		this.startedOn = value;
		return this;
	}
}
