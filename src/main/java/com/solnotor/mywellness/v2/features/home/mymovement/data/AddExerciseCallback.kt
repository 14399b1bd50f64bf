/*
 * Reacts to a yes/no resource. When the result is exactly true, it starts the add-exercise screen
 * set up to begin a free workout. False or null shows the facility upgrade dialog instead.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity

class AddExerciseCallback(private val activity: FragmentActivity) : ResourceObserver<Boolean?>() {

    override fun onSuccess(data: Boolean?) {
        if (data == true) {
            AddExerciseActivity.start(activity, AddExerciseActivity.ExerciseRequestParams().setStartingFreeWorkout(true))
        } else {
            FacilityState.showUpgradeDialog(activity, "")
        }
    }

}
