/*
 * Keeps the fragment's bookmark list and each row's bookmarked flag in step with the latest
 * bookmarks. On success it replaces the shared list on Main. It then walks every adapter item and
 * recomputes whether the item's id appears among the bookmarks. The presenter is notified only for
 * rows whose flag flipped.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.features.shared.VodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkedVodsObserver(private val fragment: VodListFragment): ResourceObserver<List<VodBookmark>>() {

    override fun onSuccess(data: List<VodBookmark>) {
        // Bookmark matching and the per-row adapter notification both run on
        // Main.
        CoroutineScope(Dispatchers.Main).launch {

            fragment.bookmarkedVods.clear()
            fragment.bookmarkedVods.addAll(data)

            fragment.presenter?.adapterItems?.forEachIndexed { index, any ->
                val vod = any as VodItem
                val prevBookmarked = vod.isBookmarked()
                // A row counts as bookmarked when any entry's vodId equals its id, so duplicate
                // entries change nothing; an empty list unmarks every row.
                val newBookmarked = data.firstOrNull { bookmarkedVod -> bookmarkedVod.vodId == vod.vod.id } != null
                // if there is any change we notify adapter
                if (newBookmarked != prevBookmarked) {
                    // The flag is set before the notification so the refreshed row sees the new
                    // value.
                    vod.setBookmarked(newBookmarked)
                    withContext(Dispatchers.Main) {
                        fragment.presenter?.notifyAdapterItemChanged(index)
                    }
                }
            }
        }

    }

}
