/*
 * Loads, for one position in the current workout, the session exercise recorded in local storage
 * and the matching exercise definition from the displayed workout plan, on a background thread.
 * The result is cached and redelivered on start. A single receiver registered for both workout
 * data and workout details updates flags content changes, which trigger a reload immediately when
 * started or on the next start otherwise. onReset cancels loading, drops the cache and unregisters
 * the receiver.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

public class WorkoutSessionLoader extends AsyncTaskLoader<WorkoutSessionLoader.SessionResult> {
    // Listens for workout data and workout details updates
    private WorkoutSessionLoader.ContentReceiver receiver;
    private SessionResult cachedResult;
    /**
     * Position used both to fetch the session exercise from storage and to match an
     * ExerciseDefinition by its position.
     */
    private int sessionIndex;

    public WorkoutSessionLoader(Context context, int index) {
        super(context);

        this.sessionIndex = index;
    }

    /* Runs on the UI thread */
    @Override public void deliverResult(WorkoutSessionLoader.SessionResult data) {
        if (isReset()) {
            if (data != null) {
                releaseResult(data);
            }
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        SessionResult oldData = cachedResult;
        cachedResult = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldData != null) {
            releaseResult(oldData);
        }
    }



    /* Runs on a separate thread */
    @Override public WorkoutSessionLoader.SessionResult loadInBackground() {
        WorkoutSessionLoader.SessionResult sessionResult = new WorkoutSessionLoader.SessionResult();
        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(getContext());
        // Stored before the current session is checked, so workoutSummary and matchedItem are
        // filled independently of each other.
        SessionExercise workoutSummary = workoutLocalStorage.getCurrentWorkoutPhysicalActivityByPosition(sessionIndex);
        sessionResult.workoutSummary = workoutSummary;
        CurrentWorkoutSession workout = workoutLocalStorage.getCurrentWorkoutSession();
        // With no current session, or no display workout for its session id, matchedItem stays
        // null.
        if(workout != null) {
            Workout workoutFull = workoutLocalStorage.getDisplayWorkoutByWorkoutSessionId(workout.getWorkoutSessionId());
            if (workoutFull != null) {
                for (ExerciseDefinition e : workoutFull.getExercises()) {
                    // Null positions are skipped before unboxing; the first definition whose
                    // position equals sessionIndex wins, e.g. index 2 against positions 1, 2, 2
                    // picks the second entry.
                    if (e.getPosition() != null && e.getPosition() == sessionIndex) {
                        sessionResult.matchedItem = e;
                        break;
                    }
                }
            }
        }
        return sessionResult;
    }

    @Override public void onCanceled(WorkoutSessionLoader.SessionResult data) {
        super.onCanceled(data);

        releaseResult(data);
    }

    @Override protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (cachedResult != null) {
            releaseResult(cachedResult);
            // Clearing the cache forces a fresh load on the next start.
            cachedResult = null;
        }

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }

        if (receiver == null) {
            receiver = new WorkoutSessionLoader.ContentReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
            // The same receiver is registered under two filters; the single unregisterReceiver
            // call in onReset removes both registrations.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED"));
        }

        // Reload when the content changed or nothing has been loaded yet
        if (takeContentChanged()) {
            // takeContentChanged clears the flag, so several broadcasts received while stopped
            // collapse into one reload.
            forceLoad();
        }
        else if (cachedResult == null) {
            forceLoad();
        }
    }

    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    protected void releaseResult(SessionResult result) {
        // This method can be implemented by subclasses to clean up the data that has been loaded.
    }

    private class ContentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Either update action triggers the same reload; the intent itself is not inspected.
            onContentChanged();
        }
    }

    public static class SessionResult {
        /**
         * Null when no exercise definition in the current display workout has the requested
         * position.
         */
        public ExerciseDefinition matchedItem;
        public SessionExercise workoutSummary;
    }
}
