/*
 * Starts playback on tap. The play button shows its loading state while the view model checks
 * whether the video's physical activity is purchased, and PlayOrPayCallback then plays the video
 * or offers products.
 */
package com.solnotor.mywellness.vod.features.vod

import android.view.View
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.sdk.theme.widget.SolnotorButton

class VodClickListener(val activity: VodActivity, val vod: Vod, val trainer: Trainer?) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.findViewById<SolnotorButton>(ResourceIds.playButton).showLoading()
        activity.viewModel.isVodPurchased(activity, vod.physicalActivityId).observe(activity, PlayOrPayCallback(this))
    }
}
