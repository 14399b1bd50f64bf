/*
 * Mutable progress record for one running routine, held and changed by RoutineExecutorService from
 * both commands and timer ticks. It tracks the current exercise index, whether rest or pause is
 * active, elapsed routine seconds, the remaining exercise and rest seconds, and whether the
 * exercise is timed or counted. toJson flattens it for the state-refresh reply.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutineState {
    /**
     * Zero-based index into the workout's exercise list.
     */
    private int currentExercise;
    private boolean restMode = false;
    private boolean paused = false;
    /**
     * Whole seconds since the routine started, with paused time left out; the timer compares it
     * with freshly computed seconds to detect each new second.
     */
    private long elapsedRoutine;
    /**
     * Remaining seconds of the current exercise, counted down by one each second; read only for
     * DURATION exercises.
     */
    private long exerciseDuration;
    /**
     * Remaining rest seconds; zero or less means no rest is left or none was set.
     */
    private long restDuration;

    /**
     * Must be non-null before toJson is called, which calls toString on it.
     */
    private ExerciseType type;

    public RoutineState(int currentExercise, boolean restMode, ExerciseType type, boolean paused, long elapsedRoutine, long exerciseDuration, long restDuration) {
        this.currentExercise = currentExercise;
        this.restMode = restMode;
        this.type = type;
        this.paused = paused;
        this.elapsedRoutine = elapsedRoutine;
        this.exerciseDuration = exerciseDuration;
        this.restDuration = restDuration;
    }

    public int getCurrentExercise() {
        return this.currentExercise;
    }

    public long getExerciseDuration() {
        return this.exerciseDuration;
    }

    public long getRestDuration() {
        return this.restDuration;
    }

    public boolean isRestMode() {
        return restMode;
    }

    public boolean isPaused() {
        return paused;
    }

    public long getElapsedRoutine() {
        return elapsedRoutine;
    }

    public ExerciseType getType() {
        return this.type;
    }

    public void setCurrentExercise(int currentExercise) {
        this.currentExercise = currentExercise;
    }

    public void setExerciseDuration(long exerciseDuration) {
        this.exerciseDuration = exerciseDuration;
    }

    public void setRestDuration(long restDuration) {
        this.restDuration = restDuration;
    }

    public void setRestMode(boolean restMode) {
        this.restMode = restMode;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setElapsedRoutine(long elapsedRoutine) {
        this.elapsedRoutine = elapsedRoutine;
    }

    public void setType(ExerciseType type) {
        this.type = type;
    }

    /**
     * These key names are what readers of the refresh event parse; if a JSONException is caught,
     * an empty string is returned instead of JSON.
     */
    public String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("key_current_ex", currentExercise);
            jo.put("key_rest_mode", restMode);
            jo.put("key_type", type.toString());
            jo.put("key_pause", paused);
            jo.put("key_elapsed_routine", elapsedRoutine);
            jo.put("key_ex_dur", exerciseDuration);
            jo.put("key_rest_dur", restDuration);

            return jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public enum ExerciseType {
        /**
         * The stored name matches the constant's own name, so toString gives DURATION or STEPS.
         */
        DURATION("DURATION"), STEPS("STEPS");
        private final String name;

        ExerciseType(String name) {
            this.name = name;
        }

        public boolean equalsName(String otherName) {
            // Returns false for null instead of throwing, and otherwise compares the name exactly,
            // with case counting.
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }
}
