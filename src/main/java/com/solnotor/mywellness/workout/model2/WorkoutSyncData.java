/*
 * Sync payload read by Gson: a last sync Date, a list of Workout entries and a list of strings
 * under workoutsToDelete. Each getter hands back the stored reference, which is null when its key
 * was absent.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class WorkoutSyncData {
	@com.google.gson.annotations.SerializedName("lastSyncDate")
	protected java.util.Date lastSyncDate;
	@com.google.gson.annotations.SerializedName("workouts")
	protected List<Workout> workouts;
	@com.google.gson.annotations.SerializedName("workoutsToDelete")
	protected List<String> workoutsToDelete;
	public java.util.Date getLastSyncDate() {
	return this.lastSyncDate;
	}
	public List<Workout> getWorkouts() {
	return this.workouts;
	}
	public List<String> getWorkoutsToDelete() {
	return this.workoutsToDelete;
	}
}
