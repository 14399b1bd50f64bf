/*
 * Gathers eleven PropertyMeasurement totals for a user, such as workouts, points, steps and
 * distance, into one Parcelable object so it can travel between Android components. Callers fill
 * it through chained setters, each returning this. writeToParcel flattens the fields in one fixed
 * order, and the private Parcel constructor, reached through CREATOR, restores them in that same
 * order.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;

public class TGUserCounter implements Parcelable {

    /**
     * Total of workouts
     */
    protected PropertyMeasurement workouts;

    /**
     * Total of points
     */
    protected PropertyMeasurement points;

    /**
     * Total of steps
     */
    protected PropertyMeasurement steps;

    /**
     * Total of distances
     */
    protected PropertyMeasurement distance;

    /**
     * Total of sessions
     */
    protected PropertyMeasurement sessions;

    /**
     * User rank
     */
    protected PropertyMeasurement rank;

    /**
     * Total of goals
     */
    protected PropertyMeasurement goals;

    /**
     * Activity streak
     */
    protected PropertyMeasurement streak;

    /**
     * Total of badges
     */
    protected PropertyMeasurement badges;

    /**
     * Totals of calories
     */
    protected PropertyMeasurement calories;

    /**
     * Totals of minutes
     */
    protected PropertyMeasurement minutes;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each setter stores the value as given, null included, and returns this, so calls chain as in
     * new TGUserCounter().setWorkouts(w).setPoints(p).
     */
    public TGUserCounter setWorkouts(PropertyMeasurement workouts) {
        this.workouts = workouts;
        return this;
    }

    public TGUserCounter setPoints(PropertyMeasurement points) {
        this.points = points;
        return this;
    }

    public TGUserCounter setSteps(PropertyMeasurement steps) {
        this.steps = steps;
        return this;
    }

    public TGUserCounter setDistance(PropertyMeasurement distance) {
        this.distance = distance;
        return this;
    }

    public TGUserCounter setSessions(PropertyMeasurement sessions) {
        this.sessions = sessions;
        return this;
    }

    public TGUserCounter setRank(PropertyMeasurement rank) {
        this.rank = rank;
        return this;
    }

    public TGUserCounter setGoals(PropertyMeasurement goals) {
        this.goals = goals;
        return this;
    }

    public TGUserCounter setStreak(PropertyMeasurement streak) {
        this.streak = streak;
        return this;
    }

    public TGUserCounter setBadges(PropertyMeasurement badges) {
        this.badges = badges;
        return this;
    }

    public TGUserCounter setCalories(PropertyMeasurement calories) {
        this.calories = calories;
        return this;
    }

    public TGUserCounter setMinutes(PropertyMeasurement minutes) {
        this.minutes = minutes;
        return this;
    }

    /**
     * Fields go out in this order, not in declaration order, and the Parcel constructor must read
     * them in exactly the same sequence. Parcel.writeValue records a type tag before each value
     * and writes null as a tag alone, so unset counters travel as null; a PropertyMeasurement of a
     * type writeValue cannot handle makes it throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.sessions);
        dest.writeValue(this.workouts);
        dest.writeValue(this.minutes);
        dest.writeValue(this.calories);
        dest.writeValue(this.distance);
        dest.writeValue(this.steps);
        dest.writeValue(this.points);
        dest.writeValue(this.streak);
        dest.writeValue(this.goals);
        dest.writeValue(this.rank);
        dest.writeValue(this.badges);
    }

    public TGUserCounter() {
    }

    /**
     * Reads the eleven values back in writeToParcel's order, using PropertyMeasurement's class
     * loader to rebuild each one. Because all fields share one type, a mismatch goes unnoticed:
     * swapping the first two reads would put the workouts total into sessions and the sessions
     * total into workouts.
     */
    private TGUserCounter(Parcel in) {
        this.sessions = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.workouts = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.minutes = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.calories = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.distance = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.steps = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.points = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.streak = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.goals = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.rank = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
        this.badges = (PropertyMeasurement) in.readValue(PropertyMeasurement.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to recreate counters from a Parcel;
     * newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<TGUserCounter> CREATOR = new Parcelable.Creator<TGUserCounter>() {
        @Override
        public TGUserCounter createFromParcel(Parcel source) {
            return new TGUserCounter(source);
        }

        @Override
        public TGUserCounter[] newArray(int size) {
            return new TGUserCounter[size];
        }
    };
}
