/*
 * Turns local-change notifications into fresh queries: a recognised action makes the fragment's
 * view model load the matching vod list, observed with the fragment as lifecycle owner through an
 * observer that writes the result back into that fragment.
 */
package com.solnotor.mywellness.vod.features.aggregator

import androidx.lifecycle.Observer
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.vod.features.VodViewModel

class StatusObserver(val fragment: VodAggregatorFragment) :
    Observer<LocalChange> {

    override fun onChanged(localChange: LocalChange) {
        // Actions match as exact strings; any other action does nothing.
        when (localChange.action) {
            "downloadedVod" -> {
                // 3 is the status code of downloaded vods
                fragment.viewModel.getVodsDownloaded(fragment.requireContext(), 3)
                    .observe(fragment, DownloadedObserver(this))
            }
            "bookmarkVod" -> {
                fragment.viewModel.getVodBookmarks(fragment.requireContext())
                    .observe(fragment, BookmarkObserver(this))
            }
            "completedVod" -> {
                fragment.viewModel.getVodsCompleted(fragment.requireContext())
                    .observe(fragment, CompletedVodObserver(this))
            }
        }
    }
}
