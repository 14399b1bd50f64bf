/*
 * Loads one finished workout's session result from local storage on a background thread and keeps
 * it cached for the loader manager. onStartLoading redelivers the cached result, registers a local
 * broadcast receiver, and forces a load when nothing is cached or a change was flagged. The
 * receiver calls onContentChanged whenever workout details are updated, so a started loader
 * reloads at once and a stopped one reloads on its next start. onReset cancels work, drops the
 * cache and unregisters the receiver.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;

public class WorkoutDetailsLoader extends AsyncTaskLoader<WorkoutDetailsLoader.DetailsResult> {
    private WorkoutDetailsLoader.DetailsReceiver receiver;
    /**
     * Last delivered result; it is swapped in deliverResult and cleared in onReset, and whether it
     * is set decides if onStartLoading must start a load.
     */
    private WorkoutDetailsLoader.DetailsResult cachedResult;
    /**
     * Kept separately from getContext() and used only by loadInBackground to open local storage.
     */
    private Context context;
    private String workoutId;
    private Long startTime;
    /**
     * Takes priority over workoutId and startTime whenever it is non-null and non-zero.
     */
    private Integer detailId;


    public WorkoutDetailsLoader(Context context, String workoutId, Long startTime, Integer detailId) {
        super(context);

        this.context = context;
        this.workoutId = workoutId;
        this.detailId = detailId;
        this.startTime = startTime;
    }

    /* Runs on the UI thread */
    @Override public void deliverResult(WorkoutDetailsLoader.DetailsResult data) {
        if (isReset()) {
            if (data != null) {
                releaseResult(data);
            }
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        WorkoutDetailsLoader.DetailsResult oldData = cachedResult;
        cachedResult = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldData != null) {
            releaseResult(oldData);
        }
    }



    /* Runs on a separate thread */
    @Override public WorkoutDetailsLoader.DetailsResult loadInBackground() {
        WorkoutDetailsLoader.DetailsResult detailsResult = new WorkoutDetailsLoader.DetailsResult();
        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        WorkoutSessionResult workoutFull;
        // Example: detailId 0 with workoutId and startTime both set skips this branch, because
        // zero is treated like null, and the workout is looked up by id and start time instead.
        if(detailId != null && detailId != 0)
            workoutFull = workoutLocalStorage.getWorkoutDetails(detailId);
        else if(workoutId != null && startTime != null) {
            // Both workoutId and startTime must be present; having only one of them falls through
            // to the empty result.
            workoutFull = workoutLocalStorage.getWorkoutDetailsFromWorkoutIdDone(workoutId, startTime);
        } else {
            // Without usable keys the loader still returns an object, with workoutSessionResult
            // left null, rather than null itself.
            return detailsResult;
        }

        detailsResult.workoutSessionResult = workoutFull;
        return detailsResult;
    }

    @Override public void onCanceled(WorkoutDetailsLoader.DetailsResult data) {
        super.onCanceled(data);

        releaseResult(data);
    }

    @Override protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (cachedResult != null) {
            releaseResult(cachedResult);
            // Clearing the cache makes the next onStartLoading run a fresh load.
            cachedResult = null;
        }

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            // Nulling the field lets the next onStartLoading register a new receiver.
            receiver = null;
        }
    }

    @Override protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }

        if (receiver == null) {
            receiver = new WorkoutDetailsLoader.DetailsReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }

        // Reload when the content changed or nothing has been loaded yet
        if (takeContentChanged()) {
            // takeContentChanged also clears the flag, so broadcasts received while stopped cause
            // one reload here.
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

    protected void releaseResult(WorkoutDetailsLoader.DetailsResult result) {
        // This method can be implemented by subclasses to clean up the data that has been loaded.
    }

    private class DetailsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads immediately when the loader is started; otherwise the flag is picked up by
            // takeContentChanged on the next start.
            onContentChanged();
        }
    }

    public static class DetailsResult {
        public WorkoutSessionResult workoutSessionResult;
    }
}
