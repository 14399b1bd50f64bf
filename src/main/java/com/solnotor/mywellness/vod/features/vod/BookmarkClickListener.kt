/*
 * Toggles a bookmark on tap: the activity's vodBookmarked flag picks add or remove, and the
 * matching callback observes the result and flips that flag.
 */
package com.solnotor.mywellness.vod.features.vod

import android.view.View

class BookmarkClickListener(val callback: FavoriteStateCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!callback.activity.vodBookmarked)
            callback.activity.viewModel.addVodBookmark(callback.activity, callback.vod.id).observe(callback.activity, BookmarkOnCallback(this))
        else
            callback.activity.viewModel.removeVodBookmark(callback.activity, callback.vod.id).observe(callback.activity, BookmarkOffCallback(this))
    }
}
