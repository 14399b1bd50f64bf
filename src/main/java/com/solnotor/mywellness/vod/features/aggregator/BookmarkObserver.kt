/*
 * Mirrors a freshly loaded bookmark list into the fragment held by StatusObserver: the fragment's
 * bookmarks are replaced, then each adapter item's bookmarked flag is recomputed and only rows
 * whose flag changed are redrawn.
 */
package com.solnotor.mywellness.vod.features.aggregator

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkObserver(val statusObserver: StatusObserver) :
    ResourceObserver<List<VodBookmark>>() {

    override fun onSuccess(data: List<VodBookmark>) {
        val fragment = statusObserver.fragment
        // Work runs on the main thread, so the list and adapter items are only touched there.
        CoroutineScope(Dispatchers.Main).launch {
            // Update bookmark list on fragment
            fragment.bookmarks.clear()
            fragment.bookmarks.addAll(data)

            // Update vod status
            fragment.adapter?.adapterItems?.forEachIndexed { index, it ->
                val previousBookmarkedValue = it.isBookmarked()
                // Matching is by vod id, so an empty list clears every flag.
                val newBookmarkedValue = data.any { b -> b.vodId == it.vod.id }
                // For example, with rows 0 and 1 bookmarked and data holding only row 1's vod,
                // only row 0 is updated and redrawn.
                if (newBookmarkedValue != previousBookmarkedValue) {
                    it.setBookmarked(newBookmarkedValue)
                    withContext(Dispatchers.Main) {
                        fragment.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
