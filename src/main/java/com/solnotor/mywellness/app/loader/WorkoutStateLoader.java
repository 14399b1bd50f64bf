/*
 * Loads the stored training program, the current session and the suggested workout off the main
 * thread and hands them to the UI as one Result. loadInBackground reads WorkoutLocalStorage and
 * sets the one-shot flags. deliverResult caches each result and, after a delivery while started,
 * strips the flags from the cache. onStartLoading redelivers the cache, registers one
 * local-broadcast receiver and forces a load when needed, and onReset unregisters that receiver.
 */
package com.solnotor.mywellness.app.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

/**
 * Loads where a new exercise can go: the current session, else the suggested workout, plus the
 * training program. Reloads on workout data, display workout and suggestion broadcasts. A session
 * that appears after a load without one was just opened: a free one is added to at once, any other
 * asks first.
 */
public class WorkoutStateLoader extends AsyncTaskLoader<WorkoutStateLoader.Result> {
    private static final String ACTION_SUGGESTED_UPDATE = "com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE";

    private BroadcastReceiver receiver;
    private Result cachedResult;
    /**
     * Starts false, so a session already present on the first load sets neither one-shot flag.
     * Only a load that finds no session arms it.
     */
    private boolean loadedWithoutSession;
    /**
     * volatile because the receiver writes it on the main thread while loadInBackground reads it
     * on a worker thread. Nothing in this class sets it back to false.
     */
    private volatile boolean suggestionSynced;

    public WorkoutStateLoader(Context context) {
        super(context);
    }

    @Override
    public Result loadInBackground() {
        WorkoutLocalStorage storage = WorkoutLocalStorage.of(getContext());
        Result result = new Result();
        result.trainingProgram = storage.getTrainingProgram();
        result.currentSession = storage.getCurrentWorkoutSession();
        result.workoutId = storage.getSuggestedWorkoutId();
        if (result.workoutId != null) {
            result.suggestedWorkout = storage.getDisplayWorkout(result.workoutId);
        }
        result.suggestionSynced = suggestionSynced;
        // Example: a first load with no session sets loadedWithoutSession. A second load that
        // finds a Free session clears it and sets addImmediately. A third load with the same
        // session sets neither flag.
        if (result.currentSession == null) {
            loadedWithoutSession = true;
        } else if (loadedWithoutSession) {
            loadedWithoutSession = false;
            // Constant-first equals also covers a session whose workout type is null, which falls
            // through to the confirmation branch.
            if (WorkoutType.Free.equals(result.currentSession.getWorkoutType())) {
                result.addImmediately = true;
            } else {
                result.showAddConfirmation = true;
            }
        }
        return result;
    }

    @Override
    public void deliverResult(Result data) {
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
            if (data != null && (data.addImmediately || data.showAddConfirmation)) {
                // Only the cache is replaced. The delivered object keeps its flags, so the UI sees
                // them once and a later redelivery from the cache does not.
                cachedResult = withoutOneTimeFlags(data);
            }
        }
    }

    /**
     * Copies every field except the two one-shot flags, which stay false. A field added to Result
     * must also be copied here, or it is lost on redelivery.
     */
    private static Result withoutOneTimeFlags(Result data) {
        Result copy = new Result();
        copy.trainingProgram = data.trainingProgram;
        copy.currentSession = data.currentSession;
        copy.workoutId = data.workoutId;
        copy.suggestionSynced = data.suggestionSynced;
        copy.suggestedWorkout = data.suggestedWorkout;
        return copy;
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }
        // Registered once and kept across stop and start, so a broadcast that arrives while the
        // loader is stopped still calls onContentChanged, and takeContentChanged later picks that
        // up.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ACTION_SUGGESTED_UPDATE.equals(intent.getAction())) {
                        suggestionSynced = true;
                    }
                    onContentChanged();
                }
            };
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getContext());
            manager.registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
            manager.registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED"));
            manager.registerReceiver(receiver, new IntentFilter(ACTION_SUGGESTED_UPDATE));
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
        onStopLoading();
        // Clears the cache so a start after reset loads again. loadedWithoutSession and
        // suggestionSynced keep their values.
        cachedResult = null;
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static class Result {
        public AssignedTrainingProgram trainingProgram;
        public CurrentWorkoutSession currentSession;
        public boolean showAddConfirmation;
        public boolean addImmediately;
        public String workoutId;
        public boolean suggestionSynced;
        public Workout suggestedWorkout;
    }
}
