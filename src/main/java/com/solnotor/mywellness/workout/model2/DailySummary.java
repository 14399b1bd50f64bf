/*
 * Holds one day's activity summary read by Gson from JSON. It combines integer series, per-sport
 * PropertyValue lists, a logbook of WorkoutItem entries and scalar totals. Nothing is computed
 * here: each getter returns the stored reference, so callers share, and can change, the same list
 * objects. A key missing from the JSON leaves its field null, and the Integer getters then return
 * null rather than zero.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;

public class DailySummary {
	@com.google.gson.annotations.SerializedName("dailyGraph")
	protected List<Integer> dailyGraph;
	@com.google.gson.annotations.SerializedName("dailyMovergy")
	protected List<Integer> dailyMovergy;
	@com.google.gson.annotations.SerializedName("dailyEffortDistribution")
	protected List<Integer> dailyEffortDistribution;
	@com.google.gson.annotations.SerializedName("lifestyle")
	protected List<PropertyValue> lifestyle;
	@com.google.gson.annotations.SerializedName("workout")
	protected List<PropertyValue> workout;
	@com.google.gson.annotations.SerializedName("running")
	protected List<PropertyValue> running;
	@com.google.gson.annotations.SerializedName("cycling")
	protected List<PropertyValue> cycling;
	@com.google.gson.annotations.SerializedName("movergyHours")
	protected java.lang.Integer movergyHours;
	@com.google.gson.annotations.SerializedName("logbook")
	protected List<WorkoutItem> logbook;
	@com.google.gson.annotations.SerializedName("totalMoves")
	protected java.lang.Integer totalMoves;
	/**
	 * day is an Integer, not a Date, and its encoding is set by the JSON source.
	 */
	@com.google.gson.annotations.SerializedName("day")
	protected java.lang.Integer day;
	@com.google.gson.annotations.SerializedName("dailyTarget")
	protected java.lang.Integer dailyTarget;
	/**
	 * Has no getter and is set only by Gson.
	 */
	@com.google.gson.annotations.SerializedName("userWillStopMovingAt")
	protected java.lang.Integer userWillStopMovingAt;
	@com.google.gson.annotations.SerializedName("movergyIndex")
	protected java.lang.Integer movergyIndex;
	/**
	 * Elements are typed as Object, so Gson builds them as generic maps, lists, strings, doubles
	 * or booleans. This field has no getter.
	 */
	@com.google.gson.annotations.SerializedName("muscleScores")
	protected List<Object> muscleScores;
	public List<PropertyValue> getCycling() {
	return this.cycling;
	}
	public List<Integer> getDailyEffortDistribution() {
	return this.dailyEffortDistribution;
	}
	public List<Integer> getDailyGraph() {
	return this.dailyGraph;
	}
	public java.lang.Integer getDailyTarget() {
	return this.dailyTarget;
	}
	public java.lang.Integer getDay() {
	return this.day;
	}
	public List<PropertyValue> getLifestyle() {
	return this.lifestyle;
	}
	public List<WorkoutItem> getLogbook() {
	return this.logbook;
	}
	public java.lang.Integer getMovergyHours() {
	return this.movergyHours;
	}
	public java.lang.Integer getMovergyIndex() {
	return this.movergyIndex;
	}
	public List<PropertyValue> getRunning() {
	return this.running;
	}
	public java.lang.Integer getTotalMoves() {
	return this.totalMoves;
	}
	public List<PropertyValue> getWorkout() {
	return this.workout;
	}
}
