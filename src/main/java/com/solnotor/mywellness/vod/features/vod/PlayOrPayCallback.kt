/*
 * Acts on the purchase check started by VodClickListener. A playable video logs a "playVod"
 * analytics event and opens the player. Otherwise a products bottom sheet opens in Vod mode for
 * the video's physical activity id, with a URI built from the video, trainer and activity
 * categories.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.features.payments.ProductsBottomSheetDialog
import com.solnotor.mywellness.vod.features.player.VodPlayerActivity
import com.solnotor.mywellness.vod.features.shared.VodHelper
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.sdk.theme.widget.SolnotorButton

class PlayOrPayCallback(private val listener: VodClickListener) : ResourceObserver<Boolean>() {
    override fun onSuccess(data: Boolean) {
        handleResult(data)
    }

    fun handleResult(playable: Boolean) {
        // This runs before branching, so the play button leaves its loading state in both
        // outcomes.
        listener.activity.findViewById<SolnotorButton>(ResourceIds.playButton).hideLoading()

        if (playable) {
            AnalyticsHelper.getInstanceOrNull().logEvent("playVod")
            listener.activity.startActivity(VodPlayerActivity.createIntentForVod(listener.activity, listener.vod))
        } else
            ProductsBottomSheetDialog.show(listener.activity, ExecutionMode.Vod, listener.vod.physicalActivityId, VodHelper.buildVodUri(listener.activity, listener.vod, listener.trainer, listener.activity.categories))
    }
}
