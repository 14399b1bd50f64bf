/*
 * Builds the current workout session and its rows from local storage on a loader background
 * thread, caches the last result and reloads when workout data or details broadcasts arrive.
 * onStartLoading hands back the cache, registers the receiver once, and forces a load when content
 * changed or nothing is cached. onStopLoading cancels the running load, and onReset drops the
 * cache and unregisters. A broadcast only marks content as changed, and the loader turns that into
 * a new load.
 */
package com.solnotor.mywellness.workout.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.model2.WorkoutRecord;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

/**
 * Loads the current workout session and the list of its physical activities, and reloads when
 * workout data or details broadcasts arrive.
 */
public class ActivitiesLoader extends AsyncTaskLoader<ActivitiesLoader.ActivitiesLoadResult> {
    private ContentReceiver receiver;
    private ActivitiesLoadResult cachedResult;

    public ActivitiesLoader(Context context) {
        super(context);
    }

    /**
     * Cached even while stopped, so the next onStartLoading can hand it over at once.
     */
    @Override public void deliverResult(ActivitiesLoadResult data) {
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override public ActivitiesLoadResult loadInBackground() {
        ActivitiesLoadResult result = new ActivitiesLoadResult();
        WorkoutLocalStorage storage = WorkoutLocalStorage.of(getContext());
        // With no current session both result fields stay null, and callers must handle that.
        CurrentWorkoutSession session = storage.getCurrentWorkoutSession();
        if (session != null) {
            // The items come from a JSON round trip with a default Gson that turns the session
            // into a WorkoutRecord, so only fields with matching serialized names carry over.
            result.session = session;
            // the session's own rows: the same record as a performed session, so its rows carry their exercises
            result.items = WorkoutItemList.WorkoutItemListFactory.fromSession(new Gson().fromJson(new Gson().toJson(session), WorkoutRecord.class));
        }
        return result;
    }

    @Override protected void onReset() {
        super.onReset();
        onStopLoading();
        cachedResult = null;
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
            receiver = new ContentReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED"));
        }
        // takeContentChanged also clears the flag. Example: a broadcast while stopped only sets
        // it, and the next start delivers the cache and then reloads.
        if (takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
    }

    @Override protected void onStopLoading() {
        cancelLoad();
    }

    private class ContentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onContentChanged();
        }
    }

    public static class ActivitiesLoadResult {
        public CurrentWorkoutSession session;
        public WorkoutItemList items;
    }
}
