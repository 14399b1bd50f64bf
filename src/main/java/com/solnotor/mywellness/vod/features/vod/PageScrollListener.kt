package com.solnotor.mywellness.vod.features.vod

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener

class PageScrollListener(private val recyclerView: RecyclerView, private val fragment: VodListFragment) : EndlessRecyclerOnScrollListener() {
    override fun onLoadMore(newPage: Int) {
        // Posting defers the count read until the current layout pass has finished.
        recyclerView.post {
            val loadedItems = fragment.presenter?.adapterItemCount ?: 0
            val lastItem = loadedItems + 10
            // a new page is requested only when the loaded items fill whole pages of 10
            if (loadedItems % 10 == 0) {
                // With 20 items loaded, loading starts at 20 and ends at 30; with none loaded, it
                // starts at 0 and ends at 10.
                val loadFromPosition = loadedItems
                fragment.loadPage(loadFromPosition, lastItem)
            }
        }
    }
}
