package com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.ItemStatus;

import java.util.List;

/**
 * Loads recent activities of one type plus the last update time, and reloads on the recent
 * activities reloaded broadcast.
 */
public class RecentActivitiesLoader extends AsyncTaskLoader<RecentActivitiesLoader.RecentActivitiesData> {
    // Listens for reloads of the recent physical activities
    private RecentActivitiesLoader.ActivitiesReceiver receiver;
    private RecentActivitiesLoader.RecentActivitiesData cachedState;
    private ItemStatus activityType;

    public RecentActivitiesLoader(Context context) {
        // With no type given, the _Undefined status is passed to storage as the filter.
        this(context, ItemStatus._Undefined);
    }

    public RecentActivitiesLoader(Context context, ItemStatus activityType) {
        super(context);
        this.activityType = activityType;
    }

    /* Runs on the UI thread */
    @Override public void deliverResult(RecentActivitiesData data) {
        // A result arriving after reset is released, but the code still falls through and caches
        // it below.
        if (isReset()) {
            // An async query came in while the loader is stopped
            if (data != null) {
                releaseResult(data);
            }
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        RecentActivitiesData oldData = cachedState;
        cachedState = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (oldData != null) {
            releaseResult(oldData);
        }
    }

    /* Runs on a separate thread */
    @Override public RecentActivitiesData loadInBackground() {
        RecentActivitiesData output = new RecentActivitiesData();

        // The empty and reloaded flags are carried over from the cached state, because they are
        // set by broadcasts and not read from storage.
        if(cachedState != null) {
            output.empty = cachedState.empty;
            output.reloaded = cachedState.reloaded;
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(getContext());
        output.activities = workoutLocalStorage.getRecentPhysicalActivities(activityType);
        output.lastUpdated = workoutLocalStorage.getLastSyncDateRecentPhysicalActivities();

        return output;
    }

    @Override public void onCanceled(RecentActivitiesLoader.RecentActivitiesData data) {
        super.onCanceled(data);

        releaseResult(data);
    }

    @Override protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (cachedState != null) {
            releaseResult(cachedState);
            cachedState = null;
        }

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override protected void onStartLoading() {
        // Cached data is shown at once while a reload may still be started below.
        if (cachedState != null) {
            deliverResult(cachedState);
        }

        if (receiver == null) {
            receiver = new ActivitiesReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED"));
        }

        // Reload when the content changed or nothing has been loaded yet
        if (takeContentChanged()) {
            forceLoad();
        }
        else if (cachedState == null) {
            forceLoad();
        }
    }

    @Override protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    protected void releaseResult(RecentActivitiesLoader.RecentActivitiesData result) {
        // This method can be implemented by subclasses to clean up the data that has been loaded.
    }

    private class ActivitiesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Created here so the broadcast flags survive until the next load copies them into its
            // result.
            if(cachedState == null) {
                cachedState = new RecentActivitiesData();
            }

            // The filter only admits this action, so this branch always runs for registered
            // broadcasts.
            if(intent.getAction().equals("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED")) {
                cachedState.reloaded = true;
                // An intent without the extra counts as not empty.
                cachedState.empty = intent.getBooleanExtra("empty", false);
            }
            // While started this forces a load; while stopped it only sets the flag read in
            // onStartLoading.
            onContentChanged();
        }
    }

    public static class RecentActivitiesData {
        public long lastUpdated;
        public List<Exercise> activities;
        public boolean empty;
        public boolean reloaded;
    }
}
