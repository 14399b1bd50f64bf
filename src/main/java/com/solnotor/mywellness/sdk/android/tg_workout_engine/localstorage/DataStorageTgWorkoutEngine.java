/*
 * Exposes the open workout session that WorkoutLocalStorage loads, as an object or as freshly
 * serialised json, through a process-wide instance or throwaway ones.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage;

import android.content.Context;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

/**
 * The workout engine's storage as the start and home screens read it: the open workout session,
 * whole or as the json that was stored for it.
 */
public class DataStorageTgWorkoutEngine extends WorkoutLocalStorage {

    private static DataStorageTgWorkoutEngine instance;

    DataStorageTgWorkoutEngine(Context context) {
        super(context);
    }

    /**
     * One instance for the process, on the application context.
     */
    public static synchronized DataStorageTgWorkoutEngine getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the shared instance never holds an
            // activity.
            instance = new DataStorageTgWorkoutEngine(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A new instance on every call; all share the same preferences and database.
     */
    public static DataStorageTgWorkoutEngine newInstance(Context context) {
        // Passes the given context as it is, unlike getInstance, and the result is not cached.
        return new DataStorageTgWorkoutEngine(context);
    }

    /**
     * The open session, or null when none is open.
     */
    public CurrentWorkoutSession getWorkoutSession() {
        return getCurrentWorkoutSession();
    }

    /**
     * The open session that a new one would replace, or null when none is open.
     */
    public CurrentWorkoutSession getActiveWorkout() {
        // Returns the same session as getWorkoutSession.
        return getCurrentWorkoutSession();
    }

    /**
     * The open session as json, or null when none is open.
     */
    public String getWorkoutData() {
        CurrentWorkoutSession workoutSession = getCurrentWorkoutSession();
        // The json is built now from the loaded session with a new Gson, so it follows the session
        // class's current fields rather than any text stored earlier.
        return workoutSession == null ? null : new Gson().toJson(workoutSession);
    }
}
