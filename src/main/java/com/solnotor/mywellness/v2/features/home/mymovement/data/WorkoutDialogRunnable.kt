/*
 * Acts on the result of the stored-workout check. If a workout is already active, it shows a
 * confirmation dialog so the user can return to it or close it. Otherwise it starts a free workout
 * session at once.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.solnotor.mywellness.dialogs.OpenWorkoutConfirmationDialog

class WorkoutDialogRunnable(var storageCheck: WorkoutStorageCheckRunnable, private var workoutResult: Boolean) : Runnable {

    override fun run() {
        val activity = storageCheck.checkCallback.activity
        if (workoutResult) {
            val lifeCycle = activity.lifecycle
            if (lifeCycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                val dialog = OpenWorkoutConfirmationDialog.newInstance().apply {
                    setListener(WorkoutDialogListener(this@WorkoutDialogRunnable))
                }

                val fm = activity.supportFragmentManager

                val ft = fm.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

                // The dialog is added as a fragment over the content view and pushed on the back
                // stack under the same tag, so pressing Back removes it.
                ft.add(android.R.id.content, dialog, "mw_dialog_current_workout")
                ft.addToBackStack("mw_dialog_current_workout")
                // commitAllowingStateLoss lets the transaction proceed even after the activity has
                // saved its state. If the activity is later restored, the dialog may be lost.
                ft.commitAllowingStateLoss()

            }
        } else {
            storageCheck.checkCallback.movement.startFreeWorkoutSession(activity)
        }
    }

}
