/*
 * Reads one workout for display from local storage on a loader background thread. It caches the
 * result and reloads when a display workout or the display workout list is updated. The start,
 * stop and reset steps follow the same pattern as ActivitiesLoader: deliver the cache, register
 * the receiver once, and load when content changed or nothing is cached.
 */
package com.solnotor.mywellness.workout.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.Workout;

/**
 * Loads one stored workout by its id (none for a null id), and reloads when the stored workouts
 * are updated.
 */
public class WorkoutLoader extends AsyncTaskLoader<WorkoutLoader.WorkoutLoadResult> {
    /**
     * Fixed for the loader's life; showing a different workout needs a new loader.
     */
    private final String workoutId;
    private BroadcastReceiver receiver;
    private WorkoutLoadResult cachedResult;

    public WorkoutLoader(Context context, String workoutId) {
        super(context);
        this.workoutId = workoutId;
    }

    @Override
    public WorkoutLoadResult loadInBackground() {
        WorkoutLoadResult result = new WorkoutLoadResult();
        // workout is null when nothing is stored under workoutId, while the result object itself
        // is always created.
        result.workout = WorkoutLocalStorage.of(getContext()).getDisplayWorkout(workoutId);
        return result;
    }

    @Override
    public void deliverResult(WorkoutLoadResult data) {
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any matching broadcast counts, even one about another workout, since the
                    // intent is not inspected.
                    onContentChanged();
                }
            };
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            manager.registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED"));
            manager.registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_LIST_UPDATED"));
        }
        if (takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels a running load before the cache is dropped and the receiver removed.
        onStopLoading();
        cachedResult = null;
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static class WorkoutLoadResult {
        public Workout workout;
    }
}
