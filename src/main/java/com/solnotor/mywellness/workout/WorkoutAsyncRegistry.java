/*
 * Initializes the workout engine and maps six operation key strings to their operation classes in
 * the AsyncOperationManager. Requests made by one of these keys can then be resolved to its class.
 * register is static and holds no state of its own. The keys are mapped only after it has run with
 * a context.
 */
package com.solnotor.mywellness.workout;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutEngineInitializer;
import com.solnotor.mywellness.workout.async.CardioLogDetailsOp;
import com.solnotor.mywellness.workout.async.DeletePhysicalActivitiesOp;
import com.solnotor.mywellness.workout.async.DeleteWorkoutActivityOp;
import com.solnotor.mywellness.workout.async.MarkActivitiesDoneOp;
import com.solnotor.mywellness.workout.async.MarkActivityDoneOp;
import com.solnotor.mywellness.workout.async.UpdateWorkoutActivityOp;

import lib.async.android.ops.AsyncOperationManager;

/**
 * Registry for the Workout AsyncOperation
 */
public class WorkoutAsyncRegistry {

    /**
     * Register all the Operations with the AsyncOperation Manager
     *
     * @param app Reference to the Android Application Context used to lookup the Operation Manager
     *            instance and initialize the Workout Engine SDK
     */
    public static void register(Context app) {
        // The engine is initialized with the context exactly as passed in. The manager lookups
        // below use that context's application context instead.
        WorkoutEngineInitializer.initialize(app);

        // Each registration looks the manager up again from the application context. Each key
        // string is paired with one operation class, and callers must use that exact string to
        // reach it.
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.CARDIO_LOG_DETAILS_REQUEST", CardioLogDetailsOp.class);
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES", DeletePhysicalActivitiesOp.class);
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY", DeleteWorkoutActivityOp.class);
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITIES_AS_DONE", MarkActivitiesDoneOp.class);
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE", MarkActivityDoneOp.class);
        AsyncOperationManager.getInstance(app.getApplicationContext()).registerOperation(
                "com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY", UpdateWorkoutActivityOp.class);
    }
}
