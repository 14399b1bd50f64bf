/*
 * Handles the two choices of the open-workout confirmation dialog, reaching the activity back
 * through the runnable and the check callback. "Previous" reopens the current workout session
 * screen. "Cancel" closes the session for the selected facility through an async helper, and that
 * helper's callback then starts a new free workout.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import com.solnotor.mywellness.dialogs.OpenWorkoutConfirmationDialog
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import lib.async.android.ops.AsyncOpHelper
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.CloseWorkoutSession

class WorkoutDialogListener(var runnable: WorkoutDialogRunnable) : OpenWorkoutConfirmationDialog.ConfirmationListener {

    override fun onPrevious() {
        CurrentWorkoutSessionActivity.start(runnable.storageCheck.checkCallback.activity, CurrentWorkoutSessionActivity.SessionExtras())
    }

    override fun onCancel() {
        val activity = runnable.storageCheck.checkCallback.activity
        val helper = AsyncOpHelper(activity, null, WorkoutEngineCallback(this))
        CloseWorkoutSession.closeWorkoutSession(helper, FacilityState.facilityId)
        helper.onResume()
    }
}
