/*
 * Receives the user's running totals from JSON: Gson puts each key's object into the
 * PropertyMeasurement field annotated with the same name, and the getters hand those objects back
 * as held.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;

/**
 * The user's running totals as the cloud sends them, one measurement a counter; any may be absent.
 */
public class UserCounters {

    /**
     * Each counter is a whole PropertyMeasurement object rather than a number, so reading its
     * value goes through that class.
     */
    @SerializedName("workouts")
    protected PropertyMeasurement workouts;

    @SerializedName("points")
    protected PropertyMeasurement points;

    @SerializedName("steps")
    protected PropertyMeasurement steps;

    @SerializedName("distance")
    protected PropertyMeasurement distance;

    @SerializedName("sessions")
    protected PropertyMeasurement sessions;

    @SerializedName("rank")
    protected PropertyMeasurement rank;

    @SerializedName("goals")
    protected PropertyMeasurement goals;

    @SerializedName("streak")
    protected PropertyMeasurement streak;

    @SerializedName("badges")
    protected PropertyMeasurement badges;

    @SerializedName("calories")
    protected PropertyMeasurement calories;

    /**
     * Field names and JSON keys match one to one, and the annotations keep the keys fixed even if
     * a field is renamed.
     */
    @SerializedName("minutes")
    protected PropertyMeasurement minutes;

    /**
     * Returns the same object Gson created, not a copy, so changes made through it are seen by
     * every later caller.
     */
    public PropertyMeasurement getWorkouts() {
        return workouts;
    }

    public PropertyMeasurement getPoints() {
        return points;
    }

    public PropertyMeasurement getSteps() {
        return steps;
    }

    public PropertyMeasurement getDistance() {
        return distance;
    }

    public PropertyMeasurement getSessions() {
        return sessions;
    }

    public PropertyMeasurement getRank() {
        return rank;
    }

    public PropertyMeasurement getGoals() {
        return goals;
    }

    public PropertyMeasurement getStreak() {
        return streak;
    }

    public PropertyMeasurement getBadges() {
        return badges;
    }

    public PropertyMeasurement getCalories() {
        return calories;
    }

    public PropertyMeasurement getMinutes() {
        return minutes;
    }
}
