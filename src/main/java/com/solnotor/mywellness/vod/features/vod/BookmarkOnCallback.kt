/*
 * Finishes a bookmark addition: a successful response broadcasts a "bookmarkVod" local change,
 * sets the activity's vodBookmarked flag and redraws the bookmark icon.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class BookmarkOnCallback(val clickListener: BookmarkClickListener) : ResourceObserver<Boolean?>() {
    override fun onSuccess(data: Boolean?) {
        // A null payload is passed on as false.
        handleResult(data == true)
    }

    fun handleResult(result: Boolean) {
        LocalChangesManager.sendChanges("bookmarkVod")
        clickListener.callback.activity.vodBookmarked = true
        clickListener.callback.activity.updateBookmarkIcon()
    }
}
