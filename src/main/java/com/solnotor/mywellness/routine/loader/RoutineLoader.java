/*
 * Loads the current workout session from WorkoutLocalStorage on a background thread and keeps the
 * result so that later starts reuse it. onStartLoading either hands back the cached result or
 * forces a load. deliverResult caches every result but passes it on only while the loader is
 * started. onReset drops the cache, so the next start reads storage again.
 */
package com.solnotor.mywellness.routine.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

/**
 * Loads the stored current workout session, the one a finished routine is added to; the result's
 * session is null when none is stored.
 */
public class RoutineLoader extends AsyncTaskLoader<RoutineLoader.RoutineLoadResult> {
    private RoutineLoadResult cachedResult;

    public RoutineLoader(Context context) {
        super(context);
    }

    @Override public RoutineLoadResult loadInBackground() {
        RoutineLoadResult result = new RoutineLoadResult();
        result.realm = WorkoutLocalStorage.of(getContext()).getCurrentWorkoutSession();
        return result;
    }

    /**
     * The result is cached even while the loader is stopped, so the next onStartLoading can hand
     * it over without another read.
     */
    @Override public void deliverResult(RoutineLoadResult data) {
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    /**
     * loadInBackground always returns a non-null result, even when no session is stored, so after
     * one load every start reuses the cache until reset.
     */
    @Override protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        } else {
            forceLoad();
        }
    }

    @Override protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * The load is cancelled before the cache is cleared, so after a reset nothing is delivered
     * from before it.
     */
    @Override protected void onReset() {
        super.onReset();
        onStopLoading();
        cachedResult = null;
    }

    public static class RoutineLoadResult {
        /** The stored current workout session, or null. */
        public CurrentWorkoutSession realm;
    }
}
