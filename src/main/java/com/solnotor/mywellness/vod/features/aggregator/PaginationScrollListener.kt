package com.solnotor.mywellness.vod.features.aggregator

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener

class PaginationScrollListener(val recyclerView: RecyclerView, private val fragment: VodAggregatorFragment): EndlessRecyclerOnScrollListener() {

    override fun onLoadMore(currentPage: Int) {
        // Posting defers the adapter read until after the current scroll callback.
        recyclerView.post {
            val currentCount = fragment.adapter?.itemCount ?: 0
            val from = currentCount + 10
            val size = 10
            // Load the next page only when every loaded page is full
            if (currentCount % size == 0) {
                val rangeFrom = when {
                    // With 20 items loaded, this requests from 20 to 30; with none loaded, from 0
                    // to 10.
                    currentCount > 0 -> currentCount
                    else -> currentCount
                }
                fragment.loadVods(fragment.event, rangeFrom, from)
            }
        }
    }
}
