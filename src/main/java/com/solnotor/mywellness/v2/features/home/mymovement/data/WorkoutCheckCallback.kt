/*
 * The first step of starting a free workout. When the check returns exactly true, it schedules the
 * stored-workout check on the main thread; false or null shows the upgrade dialog. The later steps
 * read its movement and activity fields.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class WorkoutCheckCallback(val movement: DefaultMyMovement, val activity: FragmentActivity) : ResourceObserver<Boolean?>() {

    override fun onSuccess(result: Boolean?) {
        if (result == true) {
            AppExecutors.instance.mainThread().execute(WorkoutStorageCheckRunnable(this))
        } else {
            FacilityState.showUpgradeDialog(activity, "")
        }
    }

}
