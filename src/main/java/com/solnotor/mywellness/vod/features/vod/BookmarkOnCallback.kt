package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.core.common.data.callback.ResultCallback

class BookmarkOnCallback(val clickListener: BookmarkClickListener) : ResultCallback<Boolean>() {
    override fun onSuccess(data: Boolean) {
        handleResult(data)
    }

    fun handleResult(result: Boolean) {
        // The result value is ignored; any success marks the VOD bookmarked and pushes local
        // changes.
        LocalChangesManager.sendChanges("bookmarkVod")
        clickListener.callback.activity.accessSetVodBookmarked(true)
        clickListener.callback.activity.accessUpdateBookmarkIcon()
    }
}
