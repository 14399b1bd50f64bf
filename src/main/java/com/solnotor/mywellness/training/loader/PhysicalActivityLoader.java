/*
 * Reads a range of positions from the current workout session in local storage on a background
 * thread. The last result is kept, so a restart delivers it again without reloading. A local
 * broadcast receiver marks the content as changed: a started loader reloads at once, and a stopped
 * one reloads on its next start. onReset drops the cached result and unregisters the receiver, so
 * a reset loader begins with a fresh load.
 */
package com.solnotor.mywellness.training.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.SessionExercise;

import java.util.List;

/**
 * Loads the current session's exercises whose positions run from one position to another (both
 * included), sorted by position, and reloads when the workout data broadcast arrives.
 */
public class PhysicalActivityLoader extends AsyncTaskLoader<PhysicalActivityLoader.Result> {

    private final int fromPosition;
    private final int toPosition;
    private Result cachedResult;
    private BroadcastReceiver receiver;

    public PhysicalActivityLoader(Context context, int fromPosition, int toPosition) {
        super(context);
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        result.exercises = WorkoutLocalStorage.of(getContext()).getCurrentExercisesInRange(fromPosition, toPosition);
        return result;
    }

    @Override
    public void deliverResult(Result data) {
        // The result is cached even while stopped, so the next onStartLoading can deliver it
        // without a new load.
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
        // The receiver is registered once and kept across stop and start, so changes that arrive
        // while stopped are still recorded for the next start.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onContentChanged();
                }
            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                    new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
        // A load runs when a change arrived while stopped or when nothing has been loaded yet;
        // otherwise the cached result just delivered stands.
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
        // Any load still running is cancelled before the cache is cleared.
        onStopLoading();
        cachedResult = null;
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static class Result {
        /** The exercises of the range; null when no session is open. */
        public List<SessionExercise> exercises;
    }
}
