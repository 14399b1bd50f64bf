/*
 * Applies the loaded bookmark state: it stores the state in the activity's vodBookmarked flag and
 * redraws the icon. It then attaches a BookmarkClickListener, which reads the activity and the
 * video back through this callback, so taps toggle from the loaded state.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.sdk.theme.widget.SolnotorImageView

class FavoriteStateCallback(val activity: VodActivity, val vod: Vod) : ResourceObserver<Boolean>() {
    override fun onSuccess(data: Boolean) {
        handleResult(data)
    }

    fun handleResult(favored: Boolean) {
        activity.vodBookmarked = favored
        activity.updateBookmarkIcon()
        activity.findViewById<SolnotorImageView>(ResourceIds.bookmarkIcon).setOnClickListener(BookmarkClickListener(this))
    }
}
