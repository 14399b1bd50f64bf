/*
 * Marks a video as completed once the completion lookup succeeds, swapping the icon's drawable and
 * making the icon show the completion date when tapped.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.sdk.theme.widget.SolnotorImageView

class CompletedCallback(val activity: VodActivity) : ResourceObserver<VodCompleted?>() {
    override fun onSuccess(data: VodCompleted?) {
        activity.findViewById<SolnotorImageView>(ResourceIds.completedIcon).setImageResource(R.drawable.ic_revo_completed)

        // A null record or a null completedOnUtc still changes the drawable but attaches no click
        // listener.
        data?.completedOnUtc?.let {
            activity.findViewById<SolnotorImageView>(ResourceIds.completedIcon).setOnClickListener(CompletedClickListener(it, this))
        }
    }
}
