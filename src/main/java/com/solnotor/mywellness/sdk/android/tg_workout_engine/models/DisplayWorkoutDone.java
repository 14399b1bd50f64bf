/*
 * Holds the figures for one finished workout (label, calories, heart rate, steps, duration,
 * completion, ids, timestamp and a sync flag) so they can be shown or passed on. Setters return
 * the same instance so a value can be built in one chained expression. Parcelable support lets it
 * travel inside Android Intents and Bundles: writeToParcel flattens the fields in a fixed
 * sequence, and the private Parcel constructor, reached through CREATOR, rebuilds them by reading
 * that same sequence. All fields are boxed types, so an unset field stays null across the round
 * trip because writeValue and readValue carry null.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayWorkoutDone implements Parcelable {
    /**
     * Every field starts as null when built with the no-arg constructor; null means the value was
     * never set.
     */
    protected String label;
    protected Integer calories;
    protected Integer heartRate;
    protected Integer steps;
    protected Long duration;
    protected Boolean completed;
    protected String workoutId;
    protected Integer idcr;
    protected Long timestamp;
    protected Boolean toSync;

    public String getLabel() {
        return label;
    }

    public Long getDuration() {
        return duration;
    }

    /**
     * Each setter assigns and returns this, so new DisplayWorkoutDone().setLabel(a).setDuration(b)
     * yields one fully built object.
     */
    public DisplayWorkoutDone setLabel(String label) {
        this.label = label;
        return this;
    }

    public DisplayWorkoutDone setCalories(Integer calories) {
        this.calories = calories;
        return this;
    }

    public DisplayWorkoutDone setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public DisplayWorkoutDone setSteps(Integer steps) {
        this.steps = steps;
        return this;
    }

    public DisplayWorkoutDone setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public DisplayWorkoutDone setCompleted(Boolean completed) {
        this.completed = completed;
        return this;
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public DisplayWorkoutDone setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }

    public DisplayWorkoutDone setIdcr(Integer idcr) {
        this.idcr = idcr;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public DisplayWorkoutDone setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DisplayWorkoutDone setToSync(Boolean toSync) {
        this.toSync = toSync;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors, which is true here because only
        // boxed primitives and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is label, duration, calories, steps, heartRate, completed, workoutId, idcr,
        // timestamp, toSync; the Parcel constructor must read in exactly this order, which differs
        // from the field declaration order.
        dest.writeValue(this.label);
        dest.writeValue(this.duration);
        dest.writeValue(this.calories);
        dest.writeValue(this.steps);
        dest.writeValue(this.heartRate);
        dest.writeValue(this.completed);
        dest.writeValue(this.workoutId);
        dest.writeValue(this.idcr);
        dest.writeValue(this.timestamp);
        dest.writeValue(this.toSync);
    }

    /**
     * Leaves every field null; callers fill it through the chained setters.
     */
    public DisplayWorkoutDone() {
    }

    /**
     * Each readValue returns the next value written, so a field read out of turn would be assigned
     * the wrong value or fail its cast with a ClassCastException.
     */
    private DisplayWorkoutDone(Parcel in) {
        this.label = (String) in.readValue(String.class.getClassLoader());
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
        this.calories = (Integer) in.readValue(Integer.class.getClassLoader());
        this.steps = (Integer) in.readValue(Integer.class.getClassLoader());
        this.heartRate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.workoutId = (String) in.readValue(String.class.getClassLoader());
        this.idcr = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
        this.toSync = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it rebuilds an
     * instance from a Parcel.
     */
    public static final Parcelable.Creator<DisplayWorkoutDone> CREATOR = new Parcelable.Creator<DisplayWorkoutDone>() {
        @Override
        public DisplayWorkoutDone createFromParcel(Parcel source) {
            return new DisplayWorkoutDone(source);
        }

        @Override
        public DisplayWorkoutDone[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, as the Parcelable
            // contract requires.
            return new DisplayWorkoutDone[size];
        }
    };
}
