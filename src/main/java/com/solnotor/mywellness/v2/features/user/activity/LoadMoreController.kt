/*
 * Fires a callback once when a downward scroll brings the end of a list within threshold items.
 * After firing, it stays disabled until setOnLoadMore re-arms it, and detach removes the scroll
 * listener.
 */
package com.solnotor.mywellness.v2.features.user.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreController(private val recyclerView: RecyclerView, private val threshold: Int = 4) {
    var onLoadMore : ()->Unit = {}
        private set
    private var enabled = true

    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls are checked, and the layout manager is cast to
                // LinearLayoutManager.
                if (dy > 0) {
                    (recyclerView.layoutManager as LinearLayoutManager).let { manager ->
                        val visibleItemCount = recyclerView.childCount
                        val totalItemCount = manager.itemCount
                        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                        // For example, with the first visible position at 10, 6 visible children
                        // and threshold 4, the sum is 20, so a list of 20 items triggers.
                        if (enabled && (firstVisibleItemPosition + threshold + visibleItemCount >= totalItemCount)) {
                            enabled = false
                            onLoadMore()
                        }
                    }
                }
            }
        }

    /**
     * A null listener only re-arms the trigger; a non-null one also replaces the callback, scrolls
     * to the top and attaches the listener.
     */
    fun setOnLoadMore(listener: (()->Unit)? = null) {
        listener?.also {
            onLoadMore = it
            recyclerView.scrollToPosition(0)
            recyclerView.addOnScrollListener(scrollListener)
        }
        enabled = true
    }

    fun detach() {
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
