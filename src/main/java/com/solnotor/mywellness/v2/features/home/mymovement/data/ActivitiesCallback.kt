/*
 * Reacts to a yes/no resource. When the result is exactly true, it opens the activities screen
 * from the given activity. False or null shows the facility upgrade dialog instead.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity

class ActivitiesCallback(private val activity: FragmentActivity) : ResourceObserver<Boolean?>() {

    override fun onSuccess(data: Boolean?) {
        if (data == true) {
            val intent = ActivitiesActivity.getIntent(activity)
            activity.startActivity(intent)
        } else {
            FacilityState.showUpgradeDialog(activity, "")
        }
    }

}
